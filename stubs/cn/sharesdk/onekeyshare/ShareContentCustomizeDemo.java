// Stand-in for ShareSDK's onekeyshare ShareContentCustomizeDemo: the per-platform customising callback; the stand-in shares the content as prepared.
package cn.sharesdk.onekeyshare;

public class ShareContentCustomizeDemo {
}
