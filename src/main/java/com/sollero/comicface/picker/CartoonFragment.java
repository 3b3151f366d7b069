package com.sollero.comicface.picker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.sollero.comicface.R;
import com.sollero.comicface.adapter.CartoonAdapter;

@SuppressLint("SetJavaScriptEnabled")
public class CartoonFragment extends Fragment {

	String partType;
	private Button okButton;
	WebView webView;
	private int[] itemIds;
	RelativeLayout inputLayout;
	EditText inputField;

	/** The system recreates a fragment with this constructor; onCreate reads its arguments. */
	public CartoonFragment() {
	}

	/**
	 * partType must match one of the names tested in PartClickListener. Grid positions index the
	 * AvatarConfig arrays for that type, so itemIds must line up with them. Both are kept as
	 * arguments too, for a recreated fragment.
	 */
	public CartoonFragment(String partType, int[] itemIds) {
		this.partType = partType;
		this.itemIds = itemIds;
		Bundle args = new Bundle();
		args.putString("partType", partType);
		args.putIntArray("itemIds", itemIds);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The activity's views are looked up here: a recreated fragment's onCreate runs before
		// the activity has its content.
		webView = (WebView) getActivity().findViewById(R.id.webview);
		inputLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_input);
		inputField = (EditText) getActivity().findViewById(R.id.input);
		okButton = (Button) getActivity().findViewById(R.id.ok);
		View view = inflater.inflate(R.layout.fragment_cartoon, container, false);
		GridView gv = (GridView) view.findViewById(R.id.gv_cartoon);
		gv.setAdapter(new CartoonAdapter(getActivity(), itemIds));
		gv.setOnItemClickListener(new PartClickListener(this));
		
		//气泡编辑确定按钮
		okButton.setOnClickListener(new BubbleConfirmListener(this));
		return view;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		partType = getArguments().getString("partType");
		itemIds = getArguments().getIntArray("itemIds");
	}
}
