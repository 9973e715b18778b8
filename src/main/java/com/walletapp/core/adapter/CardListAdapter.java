/*
 * Turns the CardItems read by CardDatabaseHelper into row_card rows, setting each title and
 * decoding the front blob through CardActivity.decodeBitmap. The adapter starts nothing itself: a
 * tap hands the card's id and category id to the CardSelectionListener it was built with, and the
 * list screen opens the card from there.
 */
package com.walletapp.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cardwallet.core.model.CardItem;

import com.fennevel.idcardwallet.Activity.CardActivity;
import com.fennevel.idcardwallet.R;
import com.walletapp.core.CardSelectionListener;

import java.util.List;

/** A row per card, its front image where it has one and its title; a tap opens the card. */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardHolder> {
    public Context context;
    public List<CardItem> cards;
    public CardSelectionListener listener;

    public CardListAdapter(Context context, List<CardItem> cards, CardSelectionListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.row_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final CardItem card = cards.get(position);
        holder.title.setText(card.book_Name);
        // A card without a front sets a null bitmap, which also clears the picture a recycled row
        // showed for an earlier card; the decode runs again on every bind.
        holder.front.setImageBitmap(card.Image_Front == null ? null : CardActivity.decodeBitmap(card.Image_Front));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // card.card holds the category id as text, as read by getCards, so the listener
                // gets both keys that CardDatabaseHelper.getCard needs.
                listener.openCard(card.id, card.card);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public ImageView front;
        public TextView title;

        public CardHolder(View itemView) {
            super(itemView);
            front = itemView.findViewById(R.id.card_front);
            title = itemView.findViewById(R.id.card_title);
        }
    }
}
