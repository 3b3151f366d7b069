/*
 * Handles messages on its Handler's thread. For what 0, obj must be a JSONObject, which is checked
 * for a nickname key. What 1 matches a branch with no statements.
 */
package com.sollero.comicface.cartoon;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class CartoonJsonHandler extends Handler{
	final CartoonActivity activity;
	
	CartoonJsonHandler(CartoonActivity activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what==0){
			JSONObject jsonObj=(JSONObject) msg.obj;
			// 昵称
			if(jsonObj.has("nickname")){
				
			}
					
				
		}else if(msg.what==1){
		}

	}
	
}
