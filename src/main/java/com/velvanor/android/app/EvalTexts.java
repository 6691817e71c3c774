/*
 * Holds the four localised texts for the app evaluation prompt, loaded from string resources.
 */
package com.velvanor.android.app;

import android.content.Context;

import com.velvanor.resources.StringResources;

public class EvalTexts {
    public CharSequence message, evalLabel, neverLabel, laterLabel;

    /**
     * Each field is read once through context.getString, so the texts follow the context's locale
     * at creation time.
     */
    public static EvalTexts create(Context context) {
        EvalTexts texts = new EvalTexts();
        texts.message = context.getString(StringResources.appeval_message);
        texts.evalLabel = context.getString(StringResources.appeval_eval);
        texts.neverLabel = context.getString(StringResources.appeval_never);
        texts.laterLabel = context.getString(StringResources.appeval_later);
        return texts;
    }
}
