/*
 * Runs a screen for topping up an existing game account. It loads the user's eligible accounts and
 * latest order, lets the user pick an account and a game from two popups, quotes the discounted
 * price for the typed amount, creates an order and then pays it. Shared fields carry the choices
 * between steps: plat_user, gu_id and plat_name come from initData or the popups, num from the
 * amount field, and payflag from the dialog's radio buttons. Each network result is handled on the
 * main thread. An order needs an account, a game and an amount of at least 1, and paying needs the
 * order number the server returns.
 */
package com.quavizo.qfish.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.xupay.GuApk;
import com.quavizo.qfish.data.xupay.XupayData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.pay.alipay.AliPayBean;
import com.quavizo.qfish.pay.alipay.AliPayInstance;
import com.quavizo.qfish.pay.wechat.WeChatMethod;
import com.quavizo.qfish.pay.wechat.WechatPayBean;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.DispayUtils;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class XuPayFragment extends BaseFragment {
	private TextView mTv_warning;
	private TextView mTv_account;
	private TextView mTv_game_name;
	private EditText mTet_num;
	private TextView mTv_rebate;
	private TextView mTv_need_pay;
	private Button mBtn_kefu;
	private Button mBtn_order;
	private TextView mTv_pay_discount_money;
	private LinearLayout mLl_bottom;

	/**
	 * Accounts shown in the account popup. It stays null until initData gets a successful
	 * response, and the popup will not open while it is null or empty.
	 */
	private List<XupayData.PlatUser> platuserlist = null;
	/**
	 * An empty string means nothing is chosen yet; order() and requestRebate() test these with
	 * isEmpty.
	 */
	private String plat_user = "";
	private String gu_id = "";
	private String plat_name = "";
	/**
	 * Trimmed text of the amount field, set by the watcher. It is null until the user types, which
	 * order() checks before parsing it.
	 */
	private String num;
	private ListPopupWindow accountPopup;
	private ArrayAdapter<XupayData.PlatUser> accountAdapter;
	/**
	 * Games of the chosen account. Each game-list response replaces this field, while an adapter
	 * that already exists is refilled in place.
	 */
	private ArrayList<GuApk> list = null;
	private ListPopupWindow gamePopup;
	private ArrayAdapter<GuApk> gameAdapter;

	@Override
	protected int initLayoutId() {
		return R.layout.fragment_xupay;
	}

	@Override
	protected void initView() {
		mRootView.findViewById(R.id.header_back).setOnClickListener(view -> {
			pop();
		});
		((TextView)mRootView.findViewById(R.id.header_title)).setText("账号续充");
		mTv_warning = (TextView) mRootView.findViewById(R.id.tv_warning);
		mTv_warning.setText(Html.fromHtml("<font color=\"#e91938\">温馨提示 : </font>续充是指对示例平台首充账号的后续充值，非本平台首充号不享有示例平台续充福利"));
		mTv_account = (TextView) mRootView.findViewById(R.id.tv_account);
		mTv_account.setOnClickListener(view -> {
			showAccountPopup();
		});
		mTv_game_name = (TextView) mRootView.findViewById(R.id.tv_game_name);
		mTv_game_name.setOnClickListener(view -> {
			showGameNamePopup();
		});
		mTet_num = (EditText) mRootView.findViewById(R.id.tet_num);
		mTet_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit requotes the price, so the labels always follow the current amount
				// and game.
				num = mTet_num.getText().toString().trim();
				if (!num.isEmpty() && !num.equals("0")) {
					requestRebate(num);
				} else {
					mTv_rebate.setText("");
					mTv_need_pay.setText("0.00元");
					mTv_pay_discount_money.setText("已优惠 : 0.00元");
					// Typing "0" lands here and empties the field. That fires this watcher again
					// with empty text, which only resets the labels.
					if (!num.isEmpty() && Integer.parseInt(num) < 1) {
						mTet_num.setText("");
					}
				}
			}
		});
		mTv_rebate = (TextView) mRootView.findViewById(R.id.tv_rebate);
		mTv_need_pay = (TextView) mRootView.findViewById(R.id.tv_need_pay);
		mTv_pay_discount_money = (TextView) mRootView.findViewById(R.id.tv_pay_discount_money);
		mLl_bottom = (LinearLayout) mRootView.findViewById(R.id.ll_bottom);

		mBtn_kefu = (Button) mRootView.findViewById(R.id.btn_kefu);
		mBtn_order = (Button) mRootView.findViewById(R.id.btn_order);
		mBtn_order.setOnClickListener(view -> {
			order();
		});
		mBtn_kefu.setOnClickListener(view -> {
			kefu();
		});
	}

	private void kefu() {
		session("123456789");
	}

	private void session(String qq) {
		try {
			// If no installed app handles this URI scheme, startActivity throws and the catch
			// shows a toast instead.
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
			UIHelper.showToast("未安装手Q或安装的版本不支持");
		}

	}

	private void order() {
		if (plat_user.isEmpty()) {
			UIHelper.showToast("请选择账号!");
		} else if (gu_id.isEmpty()) {
			UIHelper.showToast("请选择游戏!");
		} else if (num != null && !num.isEmpty() && Integer.parseInt(num) >= 1) {
			Observable<String> order = OkGoManager.createOrder(plat_user, 4, "gid", gu_id, Integer.parseInt(num),
					"remark");
			// This one-slot array lets both lambdas share the raw response. The success handler
			// stores it first, so if work after that throws, the error handler can parse the same
			// response and, on a failed result, show the already-first-charged message.
			final String[] jsons = { "" };
			// The spinner opens when the request is subscribed, and both handlers close it.
			order.doOnSubscribe(() -> {
				mActivity.loading();
			})
					.observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
						mActivity.loadingComplete();
						jsons[0] = json;
						BaseData<OrderSn> data = Convert.fromJson(json, new TypeToken<BaseData<OrderSn>>() {
						}.getType());
						if (data.isOk()) {
							String order_sn = data.getData().getOrder_sn();
							showOrderDlg(order_sn);

						} else {
							UIHelper.showToast(data.getMsg());
						}
					}, error -> {
						mActivity.loadingComplete();
						error.printStackTrace();
						Logger.e("error create order---" + error.getMessage() + "..." + jsons[0]);
						BaseData<String> data = Convert.fromJson(jsons[0], new TypeToken<BaseData<String>>() {
						}.getType());
						if(data != null && !data.isOk()){
							UIHelper.showToast("该游戏账号已经首充过!请使用原示例平台账号进行续充!");
						}
					});
		} else {
			UIHelper.showToast("请输入大于0的充值金额");
		}
	}

	private void requestRebate(String num) {
		// No request is made until a game is chosen. Picking a game calls this with the amount
		// already entered.
		if (!gu_id.isEmpty() && !num.isEmpty() && !num.equals("0")) {
			Observable<String> call = OkGoManager.getXcZk(num, gu_id);
			call.doOnSubscribe(() -> {

			}).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
				BaseData<String> data = Convert.fromJson(json, new TypeToken<BaseData<String>>() {
				}.getType());
				if (data.isOk()) {
					String pay = data.getData();
					float xcprice = Float.valueOf(pay);
					Integer amount = Integer.valueOf(num);
					float xczk;

					// A quote below 1 is scaled by ten directly. Otherwise it is divided by the
					// amount. For example, amount 100 and quote 85 gives 850 / 100 = 8.5, shown as
					// "8.5折", with "85.0元" to pay.
					if (xcprice < 1) {
						xczk = getOneDecimal(xcprice * 10);
					} else {
						xczk = getOneDecimal((xcprice * 10) / amount);
					}
					Logger.e("xcprice --- " + xcprice+"---" );
					mTv_rebate.setText(xczk + "折");
					mTv_need_pay.setText(xcprice + "元");
					// For the same example, 100 - 85 rounds to 15.0, so the label reads 15.0.
					mTv_pay_discount_money.setText("已优惠 : " + getTwoDecimal(amount - xcprice) + "元");
				}
			}, error -> {
				error.printStackTrace();
				Logger.e("error --- get xc zk -" + error.getMessage());
			});
		}
	}

	private float getOneDecimal(float s) {
		BigDecimal bd = new BigDecimal(s);
		// Rounds half up to one decimal place. For example 8.46 gives 8.5, and an inexact float
		// such as 8.4999 gives 8.5 only if its binary value reaches the half.
		return bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	private float getTwoDecimal(float s) {
		// Uses the same half-up rounding, to two places. For example, 100 - 85.5 gives 14.5; the
		// float drops trailing zeros, so the label shows 14.5, not 14.50.
		BigDecimal bd = new BigDecimal(s);
		return bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	private void showGameNamePopup() {
		if (list != null && list.size() > 0) {
			showOrHiddenGamePopup();
		} else {
			UIHelper.showToast("该账号下,您还没有符合续充的游戏哦!");
		}
	}

	private void showOrHiddenGamePopup() {
		// The popup and its adapter are built once, on the first tap, and reused after that.
		if (gamePopup == null) {
			gamePopup = new ListPopupWindow(getContext());
			gamePopup.setAnchorView(mTv_game_name);
			// The width is read from the anchor only at creation, so it needs the anchor to be
			// laid out by then.
			gamePopup.setContentWidth(mTv_game_name.getMeasuredWidth());
			gamePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			gamePopup.setAnimationStyle(0);

			// 设置adapter
			gameAdapter = new ArrayAdapter<>(getContext(), R.layout.item_rlv_my_account, R.id.tv, list);
			gamePopup.setAdapter(gameAdapter);
			// 设置列表项点击监听
			gamePopup.setOnItemClickListener((parent, view, position, id) -> {
				// The position indexes the list field, which matches the adapter because
				// requestGameList refills the adapter with the same games.
				gu_id = list.get(position).getGu_id();
				plat_name = list.get(position).getPlat_name();
				mTv_game_name.setText(list.get(position).getGamename());
				requestRebate(mTet_num.getText().toString().trim());
				gamePopup.dismiss();
			});
			// Outside touches are ignored, so the popup closes only on a selection or on a second
			// tap on the anchor, which toggles it below.
			gamePopup.setForceIgnoreOutsideTouch(true);
		}
		if (gamePopup.isShowing()) {
			gamePopup.dismiss();
		} else {
			gamePopup.show();
		}
	}

	private void showAccountPopup() {
		if (platuserlist != null && platuserlist.size() > 0) {
			showOrHiddenAccountPopup();
		} else {
			UIHelper.showToast("您还没有符合续充的游戏账号哦!");
		}
	}

	private void showOrHiddenAccountPopup() {
		// Built lazily once, like the game popup. The adapter wraps platuserlist as it is when the
		// popup is first shown.
		if (accountPopup == null) {
			accountPopup = new ListPopupWindow(getContext());
			accountPopup.setAnchorView(mTv_account);
			accountPopup.setContentWidth(mTv_account.getMeasuredWidth());
			accountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			accountPopup.setAnimationStyle(0);
			// 设置adapter
			accountAdapter = new ArrayAdapter<>(getContext(), R.layout.item_rlv_my_account, R.id.tv, platuserlist);
			accountPopup.setAdapter(accountAdapter);
			// 设置列表项点击监听
			accountPopup.setOnItemClickListener((parent, view, position, id) -> {
				// Choosing an account reloads the game list for that account and clears the game
				// chosen for the former one.
				plat_user = platuserlist.get(position).getPlat_user();
				mTv_account.setText(plat_user);
				gu_id = "";
				mTv_game_name.setText("");
				accountPopup.dismiss();
				// The game list loads after the popup closes. Until it arrives, the game popup
				// still shows the former account's games.
				requestGameList();
			});
			accountPopup.setForceIgnoreOutsideTouch(true);
		}
		if (accountPopup.isShowing()) {
			accountPopup.dismiss();
		} else {
			accountPopup.show();
		}
	}

	@Override
	protected void initData() {
		// A newest order, if present, preselects its account and game. The account list is stored
		// whether or not a newest order exists.
		Observable<String> call = OkGoManager.getXuPayAccounts();
		call.doOnSubscribe(() -> {

		}).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
			Logger.e("json --- " + json);
			BaseData<XupayData> data = Convert.fromJson(json, new TypeToken<BaseData<XupayData>>() {
			}.getType());
			if (data.isOk()) {
				XupayData xupayData = data.getData();
				if (xupayData != null) {
					XupayData.NewestorderBean newestorder = xupayData.getNewestorder();
					if (newestorder != null) {
						plat_user = newestorder.getPlat_user();
						// The game list is fetched for this account, while the preselected game's
						// name comes from gu_list in this same response.
						requestGameList();
						mTv_account.setText(plat_user);
						gu_id = newestorder.getGu_id();
						List<GuApk> gu_list = xupayData.getGu_list();
						if (gu_list != null && gu_list.size() > 0) {
							// The loop scans every game, so if several share the id, the last one
							// sets the name and platform.
							for (GuApk guApk : gu_list) {
								if (gu_id.equals(guApk.getGu_id())) {
									mTv_game_name.setText(guApk.getGamename());
									plat_name = guApk.getPlat_name();
								}
							}
						}
					}

					platuserlist = xupayData.getPlatuserlist();
				}
			}
		}, error -> {
			error.printStackTrace();
			Logger.e("error --- get xc zk -" + error.getMessage());
		});
	}

	private void requestGameList() {
		if (!plat_user.isEmpty()) {
			Observable<String> call = OkGoManager.getXuPayGuApk(plat_user);
			call.doOnSubscribe(() -> {

			}).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
				Logger.e("json --- " + json);
				BaseData<ArrayList<GuApk>> data = Convert.fromJson(json, new TypeToken<BaseData<ArrayList<GuApk>>>() {
				}.getType());
				if (data.isOk()) {
					list = data.getData();
					// A popup already built is refilled with the chosen account's games.
					if (gameAdapter != null) {
						// An ArrayAdapter built from a list keeps that list. clear() empties the
						// earlier list object and addAll fills it with the new games, so adapter
						// positions match the list field.
						gameAdapter.clear();
						gameAdapter.addAll(list);
					}
				}
			}, error -> {
				error.printStackTrace();
				Logger.e("error --- get xc zk -" + error.getMessage());
			});
		}
	}

	/**
	 * Holds the views of the order confirmation dialog, looked up once by id from the shown
	 * dialog.
	 */
	static class ViewHolder {
		RadioGroup rgPay;
		TextView tvPlate;
		TextView tvName;
		TextView tvGameAccount;
		TextView tvAmount;
		TextView tvApyMount;
		TextView tvApyMountRaw;
		RadioButton rbAlipay;
		RadioButton rbWxpay;
		RadioButton rbPtbpay;
		Button btnPay;
		ImageButton ibtn;

		ViewHolder(MaterialDialog dialog) {
			tvPlate = ButterKnife.findById(dialog, R.id.tv_plate);
			tvName = ButterKnife.findById(dialog, R.id.tv_name);
			tvGameAccount = ButterKnife.findById(dialog, R.id.tv_game_account);
			tvAmount = ButterKnife.findById(dialog, R.id.tv_amount);
			tvApyMount = ButterKnife.findById(dialog, R.id.tv_apy_mount);
			tvApyMountRaw = ButterKnife.findById(dialog, R.id.tv_apy_mount_raw);
			rbAlipay = ButterKnife.findById(dialog, R.id.rb_alipay);
			rbWxpay = ButterKnife.findById(dialog, R.id.rb_wxpay);
			rbPtbpay = ButterKnife.findById(dialog, R.id.rb_ptbpay);
			btnPay = ButterKnife.findById(dialog, R.id.btn_pay);
			ibtn = ButterKnife.findById(dialog, R.id.ibtn_close);
		}
	}

	private void showOrderDlg(final String order_sn) {
		// The dialog has a transparent background and ignores outside taps, so it closes only
		// through the close button.
		MaterialDialog dialog = new MaterialDialog.Builder(getContext()).customView(R.layout.dlg_order_ensure, false)
				.backgroundColor(getContext().getResources().getColor(R.color.transparent)).canceledOnTouchOutside(false)
				.show();
		// The width is fixed at 300dp converted to pixels, and the height wraps the content.
		dialog.getWindow().setLayout(DispayUtils.dip2px(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);

		final ViewHolder holder = new ViewHolder(dialog);
		holder.btnPay.setOnClickListener(view -> {

			// payflag is read at the moment of the tap, so the last radio button clicked decides
			// the payment route. A null observable means no request is made.
			Observable<String> payOrder = OkGoManager.payOrder(order_sn, payflag);
			if (payOrder != null) {
				payOrder.doOnSubscribe(() -> {
					mActivity.loading();
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
							mActivity.loadingComplete();
							if (payflag == 1) {// 支付宝支付
								BaseData<AliPayBean> data = Convert.fromJson(json,
										new TypeToken<BaseData<AliPayBean>>() {
										}.getType());
								if (data.getState().equals("ok")) {
									AliPayBean payBean = data.getData();
									// The payment result is not returned here. It arrives later as
									// a message on handler.
									AliPayInstance.getInstance(getActivity()).pay(payBean.getPay_str(), handler);
								} else {
									UIHelper.showToast(data.getMsg());
								}
							} else if (payflag == 2) {// 微信支付
								BaseData<WechatPayBean> data = Convert.fromJson(json,
										new TypeToken<BaseData<WechatPayBean>>() {
										}.getType());
								if (data.getState().equals("ok")) {
									WechatPayBean payBean = data.getData();

									WeChatMethod method = WeChatMethod.getMethod();
									method.startPay(getActivity(), payBean.getOut_trade_no(), payBean.getWx_url());
								} else {
									UIHelper.showToast(data.getMsg());
								}

							} else if (payflag == 3) {// 平台币支付
								BaseData<String> data = Convert.fromJson(json, new TypeToken<BaseData<String>>() {
								}.getType());
								if (data.isOk()) {
									UIHelper.showToast("恭喜您充值成功!");
								} else {
									String all = data.getMsg();
									// The server's message has one currency term swapped for
									// another before it is shown.
									all = all.replaceAll("鱼币", "平台币");
									UIHelper.showToast(all);
								}
							}
						},
						error -> {
							mActivity.loadingComplete();
							error.printStackTrace();
							Logger.e("error pay order---" + error.getMessage());
						});
			}
		});
		holder.tvName.setText(mTv_game_name.getText());
		holder.tvPlate.setText(plat_name);
		holder.tvAmount.setText("" + num);
		// Drops the last character, the unit "元", from the quoted price. For example, "85.0元"
		// becomes "85.0".
		holder.tvApyMount.setText("" + mTv_need_pay.getText().subSequence(0, mTv_need_pay.getText().length() - 1));
		holder.tvApyMountRaw.setText("(原价" + num + "元)");
		holder.tvGameAccount.setText(plat_user);


		// Each radio button only sets the shared payflag field, where 1 is Alipay, 2 is WeChat and
		// 3 is platform coins, and the pay button reads it.
		holder.rbAlipay.setOnClickListener(view -> {
			/**
			 * 1 支付宝 2微信 3平台币
			 */
			payflag = 1;
		});

		holder.rbWxpay.setOnClickListener(view -> {
				payflag = 2;

		});

		holder.rbPtbpay.setOnClickListener(view -> {
				payflag = 3;
		});

		holder.ibtn.setOnClickListener(view -> {
			dialog.dismiss();
		});
	}

	/**
	 * Handles the Alipay result passed to AliPayInstance.pay. Only messages with what == 1 are
	 * used, and their obj is taken as a String and shown as a toast.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				String result = (String) msg.obj;
				Logger.e("支付宝支付结果----" + result);
				UIHelper.showToast(result);
			}
		}
	};
	/**
	 * Starts at 1 and, being a field, keeps the last choice across dialogs opened later.
	 */
	private int payflag = 1;
}
