package common.push.v3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.velvanor.resources.StringResources;

import common.push.v3.core.PushApi;

// プッシュメッセージをダイアログで表示する
public class PushDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		final Intent clickIntent = intent.getParcelableExtra("onClickIntent");
		final String messageId = intent.getStringExtra("message_id");

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(intent.getStringExtra("title"))
				.setMessage(intent.getStringExtra("body"))
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				})
				.setPositiveButton(StringResources.push_dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (clickIntent != null) {
							clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(clickIntent);
							} catch (ActivityNotFoundException ex) {
							}
						}
						finish();
					}
				})
				.setNegativeButton(StringResources.push_dialog_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		if (intent.getBooleanExtra("show_block_button", false)) {
			// 以後このメッセージを受け取らない
			builder.setNeutralButton(StringResources.push_dialog_block, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					final Context context = getApplicationContext();
					new Thread(new Runnable() {
						@Override
						public void run() {
							PushApi.sendBlock(context, messageId);
						}
					}).start();
					finish();
				}
			});
		}
		builder.show();
	}
}
