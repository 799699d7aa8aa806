// Replacement for the sqcat H5 tab: a WebView fragment showing the page, with the user id offered to its script.
package cn.sqcat.h5lib.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class TabLoadH5Fragment extends Fragment {

    /** pkName is the page's address; the page's script reads the uid through the object named jsMethodName. */
    public static Bundle initBundle(String pkName, String weixin, String jsMethodName, String uid, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("pkName", pkName);
        bundle.putString("weixin", weixin);
        bundle.putString("jsMethodName", jsMethodName);
        bundle.putString("uid", uid);
        bundle.putBoolean("showTitle", showTitle);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String uid = args.getString("uid");
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getUid() {
                return uid;
            }
        }, args.getString("jsMethodName"));
        webView.loadUrl(args.getString("pkName"));
        return webView;
    }
}
