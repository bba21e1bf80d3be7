/*
 * Builds one AnimatorSet that plays two infinite linear ObjectAnimators on a WaveView. The shift
 * ratio runs from 0 to 1 every second and restarts. The amplitude ratio runs from 0.0001 to 0.05
 * and back, five seconds each way. The animators reach the view by property name, through
 * setWaveShiftRatio and setAmplitudeRatio.
 */
package com.braneren.rrmj.society.common.ui.widget.wave;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The endless animation of a WaveView: the waves move sideways and the amplitude swells and
 * ebbs. The owner starts and ends mAnimatorSet with its own lifecycle.
 */
public class WaveHelper {

    public final WaveView mWaveView;
    public AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        initAnimation();
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        // A full 0 to 1 run moves the waves one view width. Since the shader tiles sideways at
        // that width, the restart from 0 looks continuous.
        ObjectAnimator waveShift = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShift.setRepeatCount(ValueAnimator.INFINITE);
        waveShift.setDuration(1000);
        waveShift.setInterpolator(new LinearInterpolator());
        animators.add(waveShift);

        // The name must match setAmplitudeRatio on WaveView. REVERSE makes the waves swell and
        // then ebb instead of dropping back at once.
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }
}
