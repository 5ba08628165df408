/*
 * Binds the views of one order row into the holder's fields and wires six clickable views to
 * holder methods. The constructor looks up every view in source by id and throws, naming the field
 * or method, if a view is missing or has the wrong type. The clickable views are also kept here so
 * that unbind can clear the holder's fields, detach the listeners and then drop the target, in
 * that order.
 */
package com.quavizo.qfish.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.qfish.R;

public class OrderListHolder_ViewBinding<T extends OrderListHolder> implements Unbinder {
	/**
	 * The holder being bound. It is set to null at the end of unbind, which is how a second unbind
	 * call is detected.
	 */
	protected T target;

	/**
	 * These views received click listeners and are kept only so unbind can remove them; tv_copy is
	 * among them although the holder has no field for it.
	 */
	private View contactKefuClickView;
	private View cancelOrderClickView;
	private View continuePayClickView;
	private View accountPasswordClickView;
	private View downloadGameClickView;
	private View copyOrderSnClickView;

	@UiThread
	public OrderListHolder_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException with this description if the id is
		// absent from source, so a layout missing any of these views fails here rather than at
		// first use.
		target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
		target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
		target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
		target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
		target.tv_charge_again = Utils.findRequiredViewAsType(source, R.id.tv_charge_again, "field 'tv_charge_again'", TextView.class);
		target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
		target.tv_order_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_reason, "field 'tv_order_cancel_reason'", TextView.class);
		// The view is fetched untyped because it serves both a field and a click method; castView
		// then checks that it is a Button, and the raw View gets the listener.
		View view = Utils.findRequiredView(source, R.id.btn_contact_kefu, "field 'btn_contact_kefu' and method 'kefu'");
		target.btn_contact_kefu = Utils.castView(view, R.id.btn_contact_kefu, "field 'btn_contact_kefu'", Button.class);
		contactKefuClickView = view;
		// DebouncingOnClickListener drops further taps until its posted reset runs on the main
		// thread, so a double tap calls kefu once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.kefu();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btn_cancel_order' and method 'cancelOrder'");
		target.btn_cancel_order = Utils.castView(view, R.id.btn_cancel_order, "field 'btn_cancel_order'", Button.class);
		cancelOrderClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelOrder();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_continue_pay, "field 'btn_continue_pay' and method 'continuePay'");
		target.btn_continue_pay = Utils.castView(view, R.id.btn_continue_pay, "field 'btn_continue_pay'", Button.class);
		continuePayClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.continuePay();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_account_password, "field 'btn_account_password' and method 'accountPassword'");
		target.btn_account_password = Utils.castView(view, R.id.btn_account_password, "field 'btn_account_password'", Button.class);
		accountPasswordClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.accountPassword();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_download_game, "field 'btn_download_game' and method 'downloadGame'");
		target.btn_download_game = Utils.castView(view, R.id.btn_download_game, "field 'btn_download_game'", Button.class);
		downloadGameClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.downloadGame();
			}
		});
		// btn_continue_buy is bound as a field only; no click method is wired to it.
		target.btn_continue_buy = Utils.findRequiredViewAsType(source, R.id.btn_continue_buy, "field 'btn_continue_buy'", Button.class);
		target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
		// tv_copy is bound for its click only and is not stored on the holder.
		view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyOrderSn'");
		copyOrderSnClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.copyOrderSn();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, and the listener fields are null by then;
		// throwing here stops a NullPointerException further down.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing these fields keeps the holder from holding the row's views after it is unbound.
		target.tv_order_sn = null;
		target.tv_good_name = null;
		target.tv_game_name = null;
		target.tv_order_state = null;
		target.tv_charge_again = null;
		target.tv_order_type = null;
		target.tv_order_cancel_reason = null;
		target.btn_contact_kefu = null;
		target.btn_cancel_order = null;
		target.btn_continue_pay = null;
		target.btn_account_password = null;
		target.btn_download_game = null;
		target.btn_continue_buy = null;
		target.tv_order_amount = null;

		// Removing the listeners drops the anonymous classes that reference target.
		contactKefuClickView.setOnClickListener(null);
		contactKefuClickView = null;
		cancelOrderClickView.setOnClickListener(null);
		cancelOrderClickView = null;
		continuePayClickView.setOnClickListener(null);
		continuePayClickView = null;
		accountPasswordClickView.setOnClickListener(null);
		accountPasswordClickView = null;
		downloadGameClickView.setOnClickListener(null);
		downloadGameClickView = null;
		copyOrderSnClickView.setOnClickListener(null);
		copyOrderSnClickView = null;

		// This is done last because it is the flag the check at the top reads.
		this.target = null;
	}
}
