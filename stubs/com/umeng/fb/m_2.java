// Stand-in for Umeng feedback (com.umeng.fb.m_2, FeedbackAgent): a dialog to type feedback; sending keeps the text in <files>/umeng_fb.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class m_2 {

	private final Context context;

	public m_2(Context context) {
		this.context = context;
	}

	/** Opens the feedback conversation: "发送" writes the typed text as the next numbered N.txt. */
	public void e() {
		final EditText input = new EditText(context);
		input.setHint("请输入反馈");
		new AlertDialog.Builder(context).setTitle("用户反馈").setView(input)
				.setPositiveButton("发送", (dialog, which) -> send(input.getText().toString()))
				.setNegativeButton("取消", null).show();
	}

	private void send(String text) {
		if (text.trim().length() == 0) {
			return;
		}
		File dir = new File(context.getFilesDir(), "umeng_fb");
		dir.mkdirs();
		int n = 1;
		while (new File(dir, n + ".txt").exists()) {
			n++;
		}
		try {
			OutputStream out = new FileOutputStream(new File(dir, n + ".txt"));
			out.write(text.getBytes(StandardCharsets.UTF_8));
			out.close();
		} catch (IOException e) {
			android.util.Log.e("UmengFeedback", "feedback not kept", e);
		}
	}
}
