/*
 * Plain holder for one catquiz row (id, title text, words-taken text), filled by
 * QuizDbHelper.getCatQuizzes and read by CatQuizAdapter.
 */
package com.galrotix.synonymantonymswithquiz;

public class CatQuiz {

  String quizNo;
  int id;
  String wordsTaken;

  public String getQuizNo() {
    return quizNo;
  }


  public void setId(int i){
    id = i;
  }

  public void setQuizNo(String s){
    quizNo = s;
  }

  public int getId() {
    return id;
  }

  public void setWordsTaken(String s) {
    wordsTaken = s;
  }

  public String getWordsTaken() {
    return wordsTaken;
  }
}
