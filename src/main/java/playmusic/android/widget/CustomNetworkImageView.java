package playmusic.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A thumbnail with a label over it (the duration): the label shows once the image is there.
 */
public class CustomNetworkImageView extends NetworkImageView {

    private TextView textView;

    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        updateTextView(getDrawable() != null);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateTextView(bitmap != null);
    }

    private void updateTextView(boolean imageShown) {
        if (textView != null) {
            textView.setVisibility(imageShown ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
