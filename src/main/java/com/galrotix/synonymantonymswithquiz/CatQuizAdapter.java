/*
 * Shows a list of CatQuiz entries in a RecyclerView, with one cat_quiz row per entry showing its
 * title and its words-taken text. Binding a row also installs a click handler. The handler writes
 * the entry's id and title into GlobalState's static fields and then opens QuizDisplay.
 */
package com.galrotix.synonymantonymswithquiz;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class CatQuizAdapter extends RecyclerView.Adapter<CatQuizAdapter.CatQuizViewHolder> {

  private List<CatQuiz> items;


  /**
   * Keeps the caller's list itself rather than a copy. Later changes to that list show only after
   * the adapter is notified of them.
   */
  public CatQuizAdapter(List<CatQuiz> items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /** Is used to create the ViewHolder object after passing it the ViewGroup and viewType **/
  @Override
  public CatQuizViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

    // Inflates with attachToRoot false so that RecyclerView, not the inflater, adds the row to the
    // parent.
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cat_quiz, viewGroup, false);
    return new CatQuizViewHolder(v);
  }

  @Override
  public void onBindViewHolder(CatQuizViewHolder viewHolder, int position) {
    final CatQuiz item = items.get(position);
    // Both text views are set to wrap content on each bind, overriding whatever width the cat_quiz
    // layout gives them.
    viewHolder.quizNoView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    viewHolder.quizNoView.setText(item.getQuizNo());
    viewHolder.wordsTakenView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    viewHolder.wordsTakenView.setText(item.getWordsTaken());
    // A tap plays this category: QuizDisplay reads its id from getCategoryId and its title from
    // getHeading.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // GlobalState's fields are static, so this throwaway instance still writes values that
        // every other GlobalState sees.
        GlobalState globalState = new GlobalState();
        globalState.setCategoryId(item.getId());
        globalState.setHeading(item.getQuizNo());
        v.getContext().startActivity(new Intent(v.getContext(), QuizDisplay.class));
      }
    });
  }

  public class CatQuizViewHolder extends RecyclerView.ViewHolder {

    TextView quizNoView;
    TextView wordsTakenView;

    public CatQuizViewHolder(View itemView) {
      super(itemView);
      quizNoView = (TextView) itemView.findViewById(R.id.tvQuizNo);
      wordsTakenView = (TextView) itemView.findViewById(R.id.tvWordsTaken);
    }
  }
}
