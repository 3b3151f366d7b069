/*
 * Handles a tap in a part grid. Based on the fragment's partType, it builds one JavaScript call
 * for the WebView, taking the id from the matching AvatarConfig array at the tapped position or,
 * for the two color types, a color read from a string resource. It then writes the same id or
 * color into AvatarConfig.currentState under the part's name and appends a name/value map to
 * AvatarConfig.history, first dropping any entries beyond historyIndex. A partType not tested here
 * leaves jsFun and partName null.
 */
package com.sollero.comicface.picker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.cartoon.CartoonActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 形象部件选择监听器
 */
class PartClickListener implements AdapterView.OnItemClickListener
{
	final CartoonFragment fragment;
	
	PartClickListener(CartoonFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		String jsFun = null;
		String partName = null;
		String partColor = null;
		// colorChange decides whether the state gets "color" or "id". hasFeature stays true only
		// for eyebrow, eye, mouth and nose.
		boolean colorChange = false;
		boolean hasFeature = true;
		
		int currentId = 0;
		
		/*头发*/
		if (fragment.partType.equals("hairStyle")) {//发型
			// styleMode 0 selects man hair ids and any other value woman ones; both are stored
			// under "hair".
			if (CartoonActivity.styleMode == 0) {
				jsFun = "javascript:hairChange('" + AvatarConfig.hairManIds[position] + "')";
				currentId = AvatarConfig.hairManIds[position];
				partName = "hair";
				hasFeature = false;
			} else {
				jsFun = "javascript:hairChange('" + AvatarConfig.hairWomanIds[position] + "')";
				currentId = AvatarConfig.hairWomanIds[position];
				partName = "hair";
				hasFeature = false;
			}
		} else if (fragment.partType.equals("hairColor")) {//发色
			String colorName = fragment.getResources().getString(AvatarConfig.hairColorResIds[position]);
			// The first three characters of the color string are dropped: the rest goes bare to
			// the page and, with a leading "#", into the state. A string shorter than three
			// characters throws here, outside the try, before anything is sent.
			jsFun = "javascript:hairColorChange('" + colorName.substring(3) + "')";
			partColor = "#" + colorName.substring(3);
			partName = "hair";
			colorChange = true;
			hasFeature = false;
		} 
		/*脸型*/
		else if (fragment.partType.equals("faceStyle")) {//脸型
			jsFun = "javascript:faceChange('" + AvatarConfig.faceIds[position] + "')";
			currentId = AvatarConfig.faceIds[position];
			partName = "face";
			hasFeature = false;
		} else if (fragment.partType.equals("skinColor")) {//肤色
			String colorName = fragment.getResources().getString(AvatarConfig.skinColorResIds[position]);
			jsFun = "javascript:faceColorChange('" + colorName.substring(3) + "')";
			partColor = "#" + colorName.substring(3);
			partName = "face";
			colorChange = true;
			hasFeature = false;
		} 
		/*五官*/
		else if (fragment.partType.equals("eyeBrow")) {//眉毛
			// Each facial part first sends expression id 100000, the "none" slot of expressIds,
			// before its own change.
			fragment.webView.loadUrl("javascript:expressChange('100000')");
			jsFun = "javascript:eyebrowChange('" + AvatarConfig.eyebrowIds[position] + "')";
			partName = "eyebrow";
			currentId = AvatarConfig.eyebrowIds[position];
		} else if (fragment.partType.equals("eye")) {//眼睛
			if (CartoonActivity.styleMode == 0) {
				fragment.webView.loadUrl("javascript:expressChange('100000')");
				jsFun = "javascript:eyeChange('" + AvatarConfig.eyeIds[position] + "')";
				partName = "eye";
				currentId = AvatarConfig.eyeIds[position];
			} else {
				fragment.webView.loadUrl("javascript:expressChange('100000')");
				jsFun = "javascript:eyeChange('" + AvatarConfig.eyeIds[position] + "')";
				partName = "eye";
				currentId = AvatarConfig.eyeIds[position];
			}
		} else if (fragment.partType.equals("mouth")) { //嘴
			fragment.webView.loadUrl("javascript:expressChange('100000')");
			jsFun = "javascript:mouthChange('" + AvatarConfig.mouthIds[position] + "')";
			partName = "mouth";
			currentId = AvatarConfig.mouthIds[position];
		} else if (fragment.partType.equals("nose")) {//鼻子
			fragment.webView.loadUrl("javascript:expressChange('100000')");
			jsFun = "javascript:noseChange('" + AvatarConfig.noseIds[position] + "')";
			partName = "nose";
			currentId = AvatarConfig.noseIds[position];
		}
		
		else if (fragment.partType.equals("feature")) {// 面部特征
			jsFun = "javascript:featureChange('" + AvatarConfig.featureIds[position] + "')";
			currentId = AvatarConfig.featureIds[position];
			partName = "feature";
			hasFeature = false;
		} 
		else if (fragment.partType.equals("glass")) {// 眼镜
			jsFun = "javascript:glassChange('" + AvatarConfig.glassIds[position] + "')";
			currentId = AvatarConfig.glassIds[position];
			partName = "glass";
			hasFeature = false;
		} 

		/*装扮*/
		else if (fragment.partType.equals("cloth")) { // 服装
			jsFun = "javascript:clothChange('" + AvatarConfig.clothIds[position] + "')";
			currentId = AvatarConfig.clothIds[position];
			partName = "cloth";
			hasFeature = false;
		} else if (fragment.partType.equals("qiufu")) { // 秋服
			jsFun = "javascript:clothChange('" + AvatarConfig.qiufuIds[position] + "')";
			currentId = AvatarConfig.qiufuIds[position];
			partName = "cloth";
			hasFeature = false;
		} 
		else if (fragment.partType.equals("hat")) {
			jsFun = "javascript:hatChange('" + AvatarConfig.hatIds[position] + "')";
			currentId = AvatarConfig.hatIds[position];
			partName = "hat";
			hasFeature = false;
						
		}
		/*动作*/
		else if (fragment.partType.equals("hobby")) { // 爱好
			jsFun = "javascript:hobbyChange('" + AvatarConfig.actionIds[position] + "')";
			currentId = AvatarConfig.actionIds[position];
			partName = "hobby";
			hasFeature = false;
		}

		else if (fragment.partType.equals("background")) { // 背景
			jsFun = "javascript:backgroundChange('" +
					AvatarConfig.backgroundIds[position] + "')";
			currentId = AvatarConfig.backgroundIds[position];
			partName = "background";
			hasFeature = false;
		} 

		else if (fragment.partType.equals("express")) { // 表情
			jsFun = "javascript:expressChange('" + AvatarConfig.expressIds[position] + "')";
			currentId = AvatarConfig.expressIds[position];
			partName = "express";
			hasFeature = false;
		} 
		else if (fragment.partType.equals("qipao")) { // 气泡
			jsFun = "javascript:bubbleChange('" + AvatarConfig.bubbleIds[position] + "')";
			partName = "bubble";
			currentId = AvatarConfig.bubbleIds[position];
			hasFeature = false;
			
			// Exceptions from the keyboard calls, such as a null focused view, are swallowed, so
			// the bubble change below still runs.
			try {
				// Position 1 is the editable bubble: the text field and keyboard are shown, and
				// BubbleConfirmListener later sends the typed text. Any other bubble hides the
				// field.
				if (1 == position) {
					//显示气泡编辑框
					fragment.inputLayout.setVisibility(View.VISIBLE);
					fragment.inputField.requestFocus();
					InputMethodManager mgr = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
					mgr.showSoftInput(fragment.inputField, InputMethodManager.SHOW_FORCED);
				} else {
					//隐藏气泡编辑框
					if (0 == fragment.getActivity().getWindow().getAttributes().softInputMode) {
						((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
					}
					fragment.inputLayout.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				
			}
		}
		else {
			hasFeature = false;
		}
		

		// The page is changed before the state update, so a failure in the try below leaves the
		// page out of step with currentState and history.
		fragment.webView.loadUrl(jsFun);

		Map<String,Object> changedPart = new HashMap<String,Object>();
		changedPart.put("name",partName);

		try {
			// The part object is changed in place, and "color" and "id" are set separately, so a
			// color change keeps the previous id.
			JSONObject part = AvatarConfig.currentState.getJSONObject(partName);
			if (colorChange) {
				part.put("color", partColor);
				// The very first change adds an extra entry before the usual one, so history grows
				// by two that time.
				if (!AvatarConfig.firstChange) {
					changedPart.put("color", partColor);
				} else {
					// On the very first change the same name and value are added twice. Starting
					// from an empty history and index -1, a first tap on eye position 3 leaves two
					// entries with eye and 3, and historyIndex ends at 1.
					Map<String, Object> part0 = new HashMap<String, Object>();
					part0.put("name", partName);
					part0.put("color", partColor);
					changedPart.put("color", partColor);
					AvatarConfig.history.add(part0);
					AvatarConfig.historyIndex++;
					AvatarConfig.firstChange = false;
				}
			} else {
				part.put("id", currentId);
				if (!AvatarConfig.firstChange) {
					changedPart.put("id", currentId);
				} else {
					Map<String, Object> part0 = new HashMap<String, Object>();
					part0.put("name", partName);
					part0.put("id", currentId);
					changedPart.put("id", currentId);
					AvatarConfig.history.add(part0);
					AvatarConfig.historyIndex++;
					AvatarConfig.firstChange = false;
				}
			}
			// Records feature id 0 in the state only; no featureChange call is sent to the page
			// here.
			if (hasFeature) {
				JSONObject featurePart = AvatarConfig.currentState.getJSONObject("feature");
				featurePart.put("id", 0);
				AvatarConfig.currentState.put("feature", featurePart);
			}
			AvatarConfig.currentState.put(partName, part);
			// Entries after historyIndex are ones stepped back over; they are removed from the end
			// down. With size 5 and index 2, entries 4 and 3 go, then the new change makes size 4
			// and index 3.
			if (AvatarConfig.history.size() != AvatarConfig.historyIndex + 1) {
				for (int s = AvatarConfig.history.size() - 1; s > AvatarConfig.historyIndex; s--) {
					AvatarConfig.history.remove(s);
				}
			}
			AvatarConfig.history.add(changedPart);
			AvatarConfig.historyIndex++;
		} 
		catch (Exception e) {
			// Any failure, such as a part name missing from currentState, is only printed; changes
			// made before it stay in place.
			e.printStackTrace();
		}

	}
}
