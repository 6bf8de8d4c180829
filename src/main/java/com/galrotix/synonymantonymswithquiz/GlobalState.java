package com.galrotix.synonymantonymswithquiz;

/**
 * Process-wide quiz state kept in static fields, so every instance reads and writes the same
 * values.
 */
public class GlobalState {

  public static int counter;
  public static int total;
  public static int wrong;
  public static String heading;
  public static String label;
  public static int correct;

  public int getCounter(){
    return counter;
  }

  public void setCounter(int counter) {
    // counter is static, so this assignment changes the value for every GlobalState instance.
    this.counter = counter;
  }

  public void setHeading(String s){
    heading = s;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int t){
    total = t;
  }

  public void setLabel(String s){ label = s; }

  public String getHeading() {
    return heading;
  }

  public void setCorrect(int i){ correct = i; }

  public int getCorrectValue(){ return correct; }

  public void setWrong(int w) { wrong = w;   }

  public int getWrong(){
    return wrong;
  }
}
