/*
 * Shows the answers a quiz stored as a scrollable list for the result analysis screen. The
 * RecyclerView calls onCreateViewHolder to inflate result_analysis_row, and AnalysisViewHolder
 * looks up the eight TextViews once per row. onBindViewHolder then copies one AnswerRecord's
 * fields into them, adding a label before the user's answer and the correct answer.
 */
package com.galrotix.synonymantonymswithquiz;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Binds each AnswerRecord to a row showing the question, its options, the user's answer, the
 * correct answer and the explanation.
 */
public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.AnalysisViewHolder> {

  /**
   * Held by reference and not copied, so changes the caller makes to the list show once the
   * adapter is notified; it must not be null, because getItemCount calls size on it.
   */
  private List<AnswerRecord> items;

  public AnalysisAdapter(List<AnswerRecord> items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public AnalysisViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // The parent is passed with attachToRoot false, so the row gets the parent's layout params but
    // is not attached here; RecyclerView adds it itself.
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_analysis_row, viewGroup, false);
    return new AnalysisViewHolder(v);
  }

  @Override
  public void onBindViewHolder(AnalysisViewHolder viewHolder, int position) {
    AnswerRecord item = items.get(position);
    viewHolder.questionView.setText(item.question);
    viewHolder.optionAView.setText(item.optionA);
    viewHolder.optionBView.setText(item.optionB);
    viewHolder.optionCView.setText(item.optionC);
    viewHolder.optionDView.setText(item.optionD);
    // Java string concatenation turns a null answer into the word null, for example "Your Answer:
    // null". The option and explanation views get their fields unchanged.
    viewHolder.userAnswerView.setText("Your Answer: " + item.selectedAnswer);
    viewHolder.correctAnswerView.setText("Correct Answer: " + item.correctAnswer);
    viewHolder.explanationView.setText(item.explanation);
  }

  /**
   * Looks each view up once when the row is created, so binding a recycled row only has to set
   * text.
   */
  public class AnalysisViewHolder extends RecyclerView.ViewHolder {

    TextView questionView;
    TextView optionAView;
    TextView optionBView;
    TextView optionCView;
    TextView optionDView;
    TextView userAnswerView;
    TextView correctAnswerView;
    TextView explanationView;

    public AnalysisViewHolder(View itemView) {
      super(itemView);
      questionView = (TextView) itemView.findViewById(R.id.tvQuestion);
      optionAView = (TextView) itemView.findViewById(R.id.tvOptionA);
      optionBView = (TextView) itemView.findViewById(R.id.tvOptionB);
      optionCView = (TextView) itemView.findViewById(R.id.tvOptionC);
      optionDView = (TextView) itemView.findViewById(R.id.tvOptionD);
      userAnswerView = (TextView) itemView.findViewById(R.id.tvUserAnswer);
      correctAnswerView = (TextView) itemView.findViewById(R.id.tvCorrectAnswer);
      explanationView = (TextView) itemView.findViewById(R.id.tvExplanation);
    }
  }
}
