/*
 * Builds the second page of the level grid, covering levels 17 to 32, from the same "LVL"
 * preferences the other level pages read. Nothing on this page is opened until LEVEL_COUNT reaches
 * 16. After that, each level from 17 up to LEVEL_COUNT+3 is enabled, and it is styled as completed
 * or normal by its "level"+n flag.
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

public class FragmentLevelPage2 extends Fragment {

    public FragmentLevelPage2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.f_level_page_two_fragment, container, false);

        SharedPreferences prefs = getActivity().getSharedPreferences("LVL", Context.MODE_PRIVATE);
        int level_count = prefs.getInt("LEVEL_COUNT", 0);

        // Below 16 the page keeps its layout defaults. With LEVEL_COUNT 16 the loop opens 17 to
        // 19, with 20 it opens 17 to 23, and with 30 the 33 bound is capped to 32.
        if(level_count >= 16)
        {
            // enable levels up to three past the progress count, marking completed ones
            for(int level = 17; level <= (level_count+3) && level <= 32; level++)
            {
                // Completion is read per level from the boolean key "level"+n, defaulting to
                // false, so a level never saved counts as not yet solved.
                if(prefs.getBoolean("level"+level, false) == true)
                {
                    // The id is looked up by the name "level"+n, which means the page layout must
                    // declare level17 to level32.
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
