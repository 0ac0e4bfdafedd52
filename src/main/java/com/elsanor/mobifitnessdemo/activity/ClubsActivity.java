/*
 * Lists the franchise's clubs in a RecyclerView and lets the customer choose one. Each resume asks
 * the presenter to load the clubs. Its onClubsLoaded callback stores the list and installs a fresh
 * adapter over it. When a row is bound, it reads its club from that list; a tap saves the club's
 * id and its two balance-replenishment values to ClubPrefs and closes the screen.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanor.mobifitnessdemo.R;
import com.elsanor.mobifitnessdemo.api.models.Club;
import com.elsanor.mobifitnessdemo.mvp.presenter.ClubsPresenter;
import com.elsanor.mobifitnessdemo.mvp.view.ClubsView;
import com.elsanor.mobifitnessdemo.views.SimpleRecyclerViewHolder;

import java.util.List;

import javax.inject.Inject;

/** The franchise's clubs; a tap makes that club the customer's club (ClubPrefs) and closes. */
public class ClubsActivity extends BaseMvpActivity<ClubsPresenter> implements ClubsView {
    @Inject
    ClubsPresenter mvpPresenter;
    private RecyclerView list;
    /**
     * Set only by onClubsLoaded and read by the row holders, so the list has no rows before the
     * first load.
     */
    private List<Club> clubs;

    public static Intent createIntent(Context context) {
        return new Intent(context, ClubsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first: the layout, view binding, the title from the "clubs" screen
        // info, and the up arrow, since topLevel is false. Only then is the list looked up.
        onCreate(savedInstanceState, R.layout.activity_clubs, "clubs", false);
        list = findViewById(R.id.clubs_list);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public ClubsPresenter getPresenter() {
        return mvpPresenter;
    }

    @Override
    public void loadDataOnResume() {
        mvpPresenter.loadClubs();
    }

    @Override
    public void onClubsLoaded(List<Club> clubs) {
        this.clubs = clubs;
        // Each load installs a new adapter in place of the old one, so a reload redraws everything
        // from the new list.
        list.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                holder.applyData(position);
            }

            @Override
            public int getItemCount() {
                // The count comes from the same list the holders index, so positions never go past
                // its end.
                return clubs.size();
            }
        });
    }

    /** A club row; its views are set by ClubsActivity$ViewHolder_ViewBinding. */
    class ViewHolder extends SimpleRecyclerViewHolder {
        ImageView logo;
        TextView title;
        TextView address;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void applyData(int position) {
            // position is an index into the stored list, which the adapter's count matches.
            Club club = clubs.get(position);
            title.setText(club.title);
            address.setText(club.address);
            itemView.setOnClickListener(v -> {
                // The listener captures this row's club, so a recycled holder gets a new listener
                // for its new club at the next bind.
                clubPrefs.save(club.id, club.balanceReplenishment, club.balanceForDebtReplenishment);
                finish();
            });
        }
    }
}
