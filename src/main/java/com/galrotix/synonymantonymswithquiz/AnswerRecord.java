/*
 * Holds one quiz answer. Its setters fill package-private fields, and AnalysisAdapter and the
 * tests read those fields directly.
 */
package com.galrotix.synonymantonymswithquiz;

/**
 * One answer given in a quiz, as stored in userresponse.
 */
public class AnswerRecord {

  int id;
  String question;
  String correctAnswer;
  String optionA;
  String optionB;
  String optionC;
  String optionD;
  String selectedAnswer;
  String explanation;

  public void setId(int i) {
    id = i;
  }

  public void setQuestion(String q) {
    question = q;
  }

  /**
   * Fills correctAnswer. The user's own choice is stored by setUserAnswer.
   */
  public void setAnswer(String a) {
    correctAnswer = a;
  }

  public void setOptionA(String a) {
    optionA = a;
  }

  public void setOptionB(String b) {
    optionB = b;
  }

  public void setOptionC(String c) {
    optionC = c;
  }

  public void setOptionD(String d) {
    optionD = d;
  }

  public void setUserAnswer(String a) {
    selectedAnswer = a;
  }

  public void setExplanation(String e) {
    explanation = e;
  }
}
