// Stand-in for the push SDK's completion callback (cn.jpush.android.util.ResultListener).
package cn.jpush.android.util;

public interface ResultListener {
    void onResult(boolean success, String result);
}
