package com.sollero.comicface.picker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 气泡编辑确定按钮监听器 
 *
 */
class BubbleConfirmListener implements View.OnClickListener
{
	final CartoonFragment fragment;
	BubbleConfirmListener(CartoonFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		String text1 = fragment.inputField.getEditableText().toString();
		String text2 = "";
		int r = 0;
		int k = 0;
		// Chinese characters count 2 units and others 1; r is the current line and k the total.
		// "&el&" ends a line at 10 units. A character that would reach 11 moves after the marker,
		// so nine letters plus 汉 give "abcdefghi&el&汉".
		for (int j = 0; j < text1.length(); j++) {
			String pattern = "[\\u4E00-\\u9FA5]+";

			if (text1.substring(j, j + 1).matches(pattern)  ) { // 汉字


				k = k + 2;
				r = r + 2;
				text2 = text2 + text1.substring(j, j + 1);

				if (11 == r) {
					// 去掉刚追加的汉字，换行后再追加
					text2 = text2.substring(0, text2.length() - 1) + "&el&";
					text2 = text2 + text1.substring(j, j + 1);
					// the moved character's 2 units start the new line
					r = 2;
				} else if (10 == r) {
					text2 = text2 + "&el&";
					r = 0;
				}
			} else { // 英文数字
				k++;
				r++;
				text2 = text2 + text1.substring(j, j + 1);
				if (10 == r) {
					text2 = text2 + "&el&";
					r = 0;
				}
			}

		}
		// A total of up to 30 units passes, which is 15 Chinese characters.
		if (k < 31) {
			// 转义反斜杠和单引号，避免破坏 JS 字符串
			String escaped = text2.replace("\\", "\\\\").replace("'", "\\'");
			fragment.webView.loadUrl("javascript:bubbleEdit('" + escaped + "')");
			((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
			fragment.inputLayout.setVisibility(View.INVISIBLE);
		} else {
			

			Toast.makeText(fragment.getActivity(), "输入汉字超过了15个呀！",Toast.LENGTH_SHORT).show();
		}
	}
}
