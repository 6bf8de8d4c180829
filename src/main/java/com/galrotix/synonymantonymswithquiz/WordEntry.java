/*
 * Holds one word row. Its setters fill the fields that WordAdapter reads.
 */
package com.galrotix.synonymantonymswithquiz;

/**
 * One word row as stored in wordwithmeaning.
 */
public class WordEntry {

  int id;
  String word;
  String hindi;
  String synonym;
  String antonym;

  public void setId(int i) {
    id = i;
  }

  public void setWord(String s) {
    word = s;
  }

  public void setHindi(String s) {
    hindi = s;
  }

  public void setSynonym(String s) {
    synonym = s;
  }

  public void setAntonym(String s) {
    antonym = s;
  }
}
