/*
 * Lists platform account names and lets a tap on one copy that name into a caller-supplied text
 * field and close a caller-supplied dialog. The dialog and field are stored by setDialog; until it
 * is called, both null checks fail and a tap does nothing.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.gameinfo.PlatAccount;

import java.util.List;

public class AccountAdapter extends BaseRecycleViewAdapter<PlatAccount> {
    private MaterialDialog dlg;
    private EditText etAccount;

    public AccountAdapter(Context context, List<PlatAccount> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final PlatAccount s) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setText(R.id.tv, s.getPlat_user());
        // The dialog and field are read when the row is tapped, not when it is bound, so setDialog
        // can be called after the list is already showing.
        holder.itemView.setOnClickListener(v -> {
            if (etAccount != null) {
                etAccount.setText(s.getPlat_user());
            }
            if (dlg != null) {
                dlg.dismiss();
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_my_account;
    }

    public void setDialog(MaterialDialog dlg, EditText etAccount) {
        this.dlg = dlg;
        this.etAccount = etAccount;
    }

}
