/*
 * Holds one row of the quiz table: the question text, its category and row ids, the answer text,
 * four option strings and an explanation. QuizDbHelper.getQuizQuestions fills one object per row
 * through the setters.
 */
package com.galrotix.synonymantonymswithquiz;

public class QuizQuestion {
  String question;
  /**
   * Set from the catid column, which links the question to a catquiz _id.
   */
  int catId;
  int id;
  String answer;
  String optionA;
  String optionB;
  String optionC;
  String optionD;
  String explanation;

  public String getQuestion() {
    return question;
  }

  public void setId(int i){
    id = i;
  }

  public void setQuestion (String q) { question = q;}

  public void setCatId(int i) { catId =i; }

  public String getAnswer() {
    return answer;
  }

  public void setAnswer (String a) { answer = a;}

  public String getOptionA() {
    return optionA;
  }

  public void setOptionA (String a) { optionA = a;}

  public String getOptionB() {
    return optionB;
  }

  public void setOptionB (String b) { optionB = b;}

  public String getOptionC() {
    return optionC;
  }

  public void setOptionC (String c) { optionC = c;}

  public String getOptionD() {
    return optionD;
  }

  public void setOptionD (String d) { optionD = d;}

  public String getExplanation() {
    return explanation;
  }

  public void setExplanation (String e) { explanation = e;}
}
