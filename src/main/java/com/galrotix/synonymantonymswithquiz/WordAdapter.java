/*
 * Shows the word list as scrollable rows. onCreateViewHolder inflates word_with_meaning_row, and
 * WordViewHolder finds its four TextViews once per row. onBindViewHolder copies one WordEntry into
 * them and adds a label before each of the last three fields.
 */
package com.galrotix.synonymantonymswithquiz;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Binds each WordEntry to a row showing the word, its Hindi meaning, synonym and antonym.
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

  /**
   * Kept by reference, so it must not be null, and changes to it show only after the adapter is
   * notified.
   */
  private List<WordEntry> items;

  public WordAdapter(List<WordEntry> items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public WordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.word_with_meaning_row, viewGroup, false);
    return new WordViewHolder(v);
  }

  @Override
  public void onBindViewHolder(WordViewHolder viewHolder, int position) {
    WordEntry item = items.get(position);
    viewHolder.wordView.setText(item.word);
    // Concatenation prints a null field as the word null, for example "Hindi: null".
    viewHolder.hindiView.setText("Hindi: " + item.hindi);
    viewHolder.synonymView.setText("Synonym: " + item.synonym);
    viewHolder.antonymView.setText("Antonym: " + item.antonym);
  }

  public class WordViewHolder extends RecyclerView.ViewHolder {

    TextView wordView;
    TextView hindiView;
    TextView synonymView;
    TextView antonymView;

    public WordViewHolder(View itemView) {
      super(itemView);
      wordView = (TextView) itemView.findViewById(R.id.tvWord);
      hindiView = (TextView) itemView.findViewById(R.id.tvHindi);
      synonymView = (TextView) itemView.findViewById(R.id.tvSynonym);
      antonymView = (TextView) itemView.findViewById(R.id.tvAntonym);
    }
  }
}
