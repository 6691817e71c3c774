package com.velvanor.android.app;

import android.content.Context;

import com.velvanor.resources.TextResources;

public class EvalTexts {
    public CharSequence message, evalLabel, neverLabel, laterLabel;

    public static EvalTexts create(Context context) {
        EvalTexts texts = new EvalTexts();
        texts.message = context.getString(TextResources.appeval_message);
        texts.evalLabel = context.getString(TextResources.appeval_eval);
        texts.neverLabel = context.getString(TextResources.appeval_never);
        texts.laterLabel = context.getString(TextResources.appeval_later);
        return texts;
    }
}
