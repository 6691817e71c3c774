package com.velvanor.android.interstitial;

import android.view.animation.Animation;

/////////////////////////////////
// Animation with zero duration
//   represents no transition animation
/////////////////////////////////
class EmptyAnimation extends Animation {
}
