/*
 * Lists the user's withdraw requests from a payment answer in a RecyclerView. The constructor
 * keeps the list as given, and ViewHolder finds the four text views of item_withdraw once. Each
 * bind copies one Datum's strings into those views, in the same order as its fields.
 */
package com.zenvetec.BBkalyanbazzar.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.BBkalyanbazzar.R;
import com.zenvetec.BBkalyanbazzar.model.PaymentResponse;

import java.util.List;

/** The user's withdraw requests: amount, method and number, date and state on each row. */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {

    private final Context context;
    private final List<PaymentResponse.Datum> entries;

    public WithdrawAdapter(Context context, List<PaymentResponse.Datum> entries) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // False keeps the row unattached, because RecyclerView adds it to the list itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_withdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentResponse.Datum entry = entries.get(position);
        // The values are Strings, so setText shows them as text rather than treating them as
        // resource ids. The remark column is where the method and number appear.
        holder.amount.setText(entry.getAmount());
        holder.remark.setText(entry.getRemark());
        holder.date.setText(entry.getDate());
        holder.status.setText(entry.getStatus());
    }

    @Override
    public int getItemCount() {
        // The row count follows the kept list's size at the moment the RecyclerView asks for it.
        return entries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount, remark, date, status;

        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            remark = itemView.findViewById(R.id.remark);
            date = itemView.findViewById(R.id.date);
            status = itemView.findViewById(R.id.status);
        }
    }
}
