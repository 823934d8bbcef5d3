/*
 * Shows or hides a badge beside an avatar according to a user type code. The codes "2", "3" and
 * "4" each pick a drawable and make the view visible, and any other code hides it. As with any
 * String switch, a null code throws NullPointerException.
 */
package com.welrolix.util;

import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;

public class AvatarBadgeHelper {
    public static void setAvatarBadge(String usertype, ImageView iv) {
//        1.用户    2.藕农    3.乡贤    4.大牛
        switch (usertype) {
            // Listed first, but it still runs only when no case matches.
            default:
                iv.setVisibility(View.GONE);
                break;
            case "2":
                iv.setImageResource(R.drawable.icon_avatar_producer_nor);
                iv.setVisibility(View.VISIBLE);
                break;
            case "3":
                iv.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                iv.setVisibility(View.VISIBLE);
                break;
            case "4":
                iv.setImageResource(R.drawable.icon_avatar_expert_nor);
                iv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
