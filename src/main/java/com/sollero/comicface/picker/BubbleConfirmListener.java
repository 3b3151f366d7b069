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
		String input = fragment.inputField.getEditableText().toString();
		String bubbleText = "";
		int lineUnits = 0;
		int totalUnits = 0;
		// Chinese characters count 2 units and others 1, on the current line and in total.
		// "&el&" ends a line at 10 units. A character that would reach 11 moves after the marker,
		// so nine letters plus 汉 give "abcdefghi&el&汉".
		for (int j = 0; j < input.length(); j++) {
			String pattern = "[\\u4E00-\\u9FA5]+";

			if (input.substring(j, j + 1).matches(pattern)  ) { // 汉字


				totalUnits = totalUnits + 2;
				lineUnits = lineUnits + 2;
				bubbleText = bubbleText + input.substring(j, j + 1);

				if (11 == lineUnits) {
					// 去掉刚追加的汉字，换行后再追加
					bubbleText = bubbleText.substring(0, bubbleText.length() - 1) + "&el&";
					bubbleText = bubbleText + input.substring(j, j + 1);
					// the moved character's 2 units start the new line
					lineUnits = 2;
				} else if (10 == lineUnits) {
					bubbleText = bubbleText + "&el&";
					lineUnits = 0;
				}
			} else { // 英文数字
				totalUnits++;
				lineUnits++;
				bubbleText = bubbleText + input.substring(j, j + 1);
				if (10 == lineUnits) {
					bubbleText = bubbleText + "&el&";
					lineUnits = 0;
				}
			}

		}
		// A total of up to 30 units passes, which is 15 Chinese characters.
		if (totalUnits < 31) {
			// 转义反斜杠和单引号，避免破坏 JS 字符串
			String escaped = bubbleText.replace("\\", "\\\\").replace("'", "\\'");
			fragment.webView.loadUrl("javascript:bubbleEdit('" + escaped + "')");
			((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
			fragment.inputLayout.setVisibility(View.INVISIBLE);
		} else {
			

			Toast.makeText(fragment.getActivity(), "输入汉字超过了15个呀！",Toast.LENGTH_SHORT).show();
		}
	}
}
