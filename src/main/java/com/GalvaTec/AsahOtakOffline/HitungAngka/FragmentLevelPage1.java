/*
 * Builds the first page of the level-selection grid, covering levels 1 to 16, from progress kept
 * in the "LVL" private preferences. onCreateView inflates the page layout, reads LEVEL_COUNT and
 * then restyles and enables the TextView of each reachable level. A level whose "level"+n flag is
 * true gets the completed background and text colour, and any other reachable level gets the
 * normal style. Levels past the reachable range are left as the layout defines them.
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

public class FragmentLevelPage1 extends Fragment {

    public FragmentLevelPage1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.f_level_page_one_fragment, container, false);

        // get current progress from the shared preferences
        SharedPreferences prefs = getActivity().getSharedPreferences("LVL", Context.MODE_PRIVATE);
        // A missing LEVEL_COUNT reads as 0, which takes the first-level-only branch below.
        int level_count = prefs.getInt("LEVEL_COUNT", 0);

        // with no progress only the first level is enabled
        if(level_count == 0)
        {
            // Only level1 is opened here, so a fresh install shows one playable button on this
            // page.
            TextView tv = (TextView) rootView.findViewById(R.id.level1);
            tv.setBackgroundResource(R.drawable.level_button);
            tv.setTextColor(ColorHelper.getColor(getActivity(), R.color.normal_text));
            tv.setEnabled(true);
        }
        else
        {
            // enable levels up to three past the progress count, marking completed ones
            for(int level = 1; level <= (level_count+3) && level <= 16; level++)
            {
                // The loop runs from 1 to LEVEL_COUNT+3, capped at 16. For example, LEVEL_COUNT 5
                // opens levels 1 to 8, and LEVEL_COUNT 14 opens 1 to 16 because 17 is cut by the
                // cap.
                if(prefs.getBoolean("level"+level, false) == true)
                {
                    // The view is found by its resource name "level"+n, so the layout must define
                    // ids level1 to level16 for every reachable level to resolve.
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
