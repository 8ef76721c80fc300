/*
 * Shows the dashboard's games in a RecyclerView. The constructor keeps the list it is given, not a
 * copy, and every bind reads from it. ViewHolder inflates each row from item_game and finds its
 * three text views once. onBindViewHolder then fills those views with the game at that position.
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
import com.zenvetec.BBkalyanbazzar.model.DashboardResponse;

import java.util.List;

/** The dashboard's game list: each row shows a game's name, today's result and its times. */
public class Referal extends RecyclerView.Adapter<Referal.ViewHolder> {

    private final Context context;
    private final List<DashboardResponse.Game> games;

    /** The wallet gate of the dashboard comes along with the list; no row shows it. */
    public Referal(Context context, List<DashboardResponse.Game> games, String gate) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false applies the parent's layout params without attaching the row, since
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DashboardResponse.Game game = games.get(position);
        holder.name.setText(game.getName());
        holder.result.setText(game.getResult());
        // Open and close are joined with a spaced dash, so "10:00" and "11:00" show as "10:00 -
        // 11:00".
        holder.time.setText(game.getOpen() + " - " + game.getClose());
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, result, time;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            result = itemView.findViewById(R.id.result);
            time = itemView.findViewById(R.id.time);
        }
    }
}
