/*
 * Keeps app-wide values in static fields. The instance getters and setters all read and write the
 * same shared copies, so any new GlobalState() sees what another one wrote. The values last only
 * as long as the process.
 */
package com.galrotix.synonymantonymswithquiz;

public class GlobalState {

  /**
   * Incremented by each QuizDbHelper content insert (words, categories, questions, developer), but
   * not by user-response inserts. Nothing here resets it.
   */
  public static int counter;
  public static int categoryId;
  public static int soundToggleCount;
  public static String heading;
  public static String label;
  public static int attemptCount;

  public int getCounter(){
    return counter;
  }

  public void setCounter(int counter) {
    this.counter = counter;
  }

  public void setHeading(String s){
    heading = s;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(int id){
    categoryId = id;
  }

  public void setLabel(String s){ label = s; }

  public String getHeading() {
    return heading;
  }

  public void setAttemptCount(int count){ attemptCount = count; }

  public int getAttemptCount(){ return attemptCount; }

  public void setSoundToggleCount(int count) { soundToggleCount = count;   }

  public int getSoundToggleCount(){
    return soundToggleCount;
  }
}
