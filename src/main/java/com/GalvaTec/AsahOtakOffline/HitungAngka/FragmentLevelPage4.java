/*
 * Builds the fourth and last page of the level grid, covering levels 49 to 60, from the shared
 * "LVL" preferences. The page opens only once LEVEL_COUNT reaches 48. Levels 49 through
 * LEVEL_COUNT+3 are enabled, with a cap of 60, so this page holds twelve levels rather than
 * sixteen. Each enabled level is styled as completed or normal by its "level"+n flag.
 */
package com.GalvaTec.AsahOtakOffline.HitungAngka;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;

import unnamed.ColorHelper;

public class FragmentLevelPage4 extends Fragment {

    public FragmentLevelPage4() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.f_level_page_four_fragment, container, false);

        SharedPreferences prefs = getActivity().getSharedPreferences("LVL", Context.MODE_PRIVATE);
        int level_count = prefs.getInt("LEVEL_COUNT", 0);

        // LEVEL_COUNT 48 opens 49 to 51, and 58 gives a bound of 61, which the cap cuts to 60.
        if(level_count >= 48)
        {
            // enable levels up to three past the progress count, marking completed ones
            for(int level = 49; level <= (level_count+3) && level <= 60; level++)
            {
                // The completion flag uses the same "level"+n key scheme as the other pages, with
                // false when absent.
                if(prefs.getBoolean("level"+level, false) == true)
                {
                    // The name lookup needs ids level49 to level60 in this page's layout.
                    TextView tv = (TextView) rootView.findViewById(getResources().getIdentifier("level"+level, "id", getActivity().getPackageName()));
                    tv.setBackgroundResource(R.drawable.levelcorrect_button);
                    tv.setTextColor(ColorHelper.getColor(getActivity(), R.color.correct_text));
                    tv.setEnabled(true);
                }
                else
                {
                    TextView tv = (TextView) rootView.findViewById(getResources().getIdentifier("level"+level, "id", getActivity().getPackageName()));
                    tv.setBackgroundResource(R.drawable.level_button);
                    tv.setTextColor(ColorHelper.getColor(getActivity(), R.color.normal_text));
                    tv.setEnabled(true);
                }
            }
        }

        return rootView;
    }
}
