/*
 * Shows the ACH introduction screen and passes every touch on its layout and the get-started
 * button click to the host activity, which must implement FragmentListener. The listener is set in
 * onActivityCreated, after onCreateView has attached the touch handler, and the handler reads it
 * only when a touch arrives. While inflating, the view measures the approved message against the
 * screen width and shows the pending message when it does not fit.
 */
package com.mellerex.android.pp.ui.payment.achbank;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;

public class PPPaymentAchBankInfoFragment extends PPTrackedFragment
{
	public FragmentListener listener;
	public TextView messageText;

	public interface FragmentListener
	{
		void onLayoutTouched();
		void onInfoButtonClicked();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Throws ClassCastException when the host activity does not implement FragmentListener.
		listener = (FragmentListener) getActivity();

		Button btn = (Button) getView().findViewById(R.id.pp_pay_getStartedBtn);
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onInfoButtonClicked();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_payment_ach_info, container, false);

		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				listener.onLayoutTouched();
				// Returning true consumes every touch on the root view.
				return true;
			}
		});

		messageText = (TextView)view.findViewById(R.id.pp_pay_achInfoFirstMessageTv);

		// The new view is not laid out yet, so the screen's width stands for the container's.
		int containerWidth = getResources().getDisplayMetrics().widthPixels;

		Paint textPaint = messageText.getPaint();

		// The text is measured as one line using the TextView's own paint; for example, 1200 px of
		// text on a 1080 px wide screen switches the view to the pending message.
		float textWidth = textPaint.measureText(getActivity().getString(R.string.pp_pay_achInfoMessage_Approved));

		if(textWidth > containerWidth)
		{
			messageText.setText(getString(R.string.pp_pay_achInfoMessage_Pending));
		}


		return view;
	}

	@Override
	public String getTrackingName()
	{
		return "ACH payment method example";
	}
}
