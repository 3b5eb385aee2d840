/*
 * Shows and hides an outer RelativeLayout together with an inner one, animating only the inner
 * layout with animations loaded through the given Context, while the outer layout switches
 * visibility at once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.GalvaTec.AsahOtakOffline.R;

public class AnimationHelper {

    public static void showWithAnimation(Context context,RelativeLayout containerRelativeLayout, RelativeLayout containerInside){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);
        // Both layouts are made visible before the animation starts, because an entering animation
        // on a view that is not visible would not be seen.
        containerRelativeLayout.setVisibility(View.VISIBLE);
        containerInside.setVisibility(View.VISIBLE);
        containerInside.startAnimation(animation);
    }

    public static void hideWithAnimation(Context context,final RelativeLayout containerRelativeLayout,final RelativeLayout containerInside){
        // Both layouts are forced visible first so the exit animation is seen even if they were
        // already hidden, and clearing the inner animation stops a show animation that may still
        // be running.
        containerRelativeLayout.setVisibility(View.VISIBLE);
        containerInside.setVisibility(View.VISIBLE);
        containerInside.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_masuk_hilang);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both layouts become GONE only when the exit animation ends, since hiding them
                // earlier would cut the animation off.
                containerInside.clearAnimation();
                containerInside.setVisibility(View.GONE);
                containerRelativeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerInside.startAnimation(animation);
    }
}
