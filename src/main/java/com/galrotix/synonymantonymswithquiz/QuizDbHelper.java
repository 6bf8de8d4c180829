/*
 * Owns the app's SQLite file, which has five tables: words, quiz categories, quiz questions,
 * developer info and saved user responses. Writes arrive one row per call through the insert
 * methods, and each call opens and closes the writable database. Reads run a query, copy each
 * cursor row into a WordEntry, QuizQuestion, CatQuiz or AnswerRecord, then close the cursor and
 * the database. clearContent empties the four downloaded tables before a reload, while
 * userresponse is emptied separately by clearUserResponses. The four content inserts also bump the
 * shared GlobalState counter.
 */
package com.galrotix.synonymantonymswithquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class QuizDbHelper extends SQLiteOpenHelper {

  /**
   * Changing this name makes SQLiteOpenHelper open or create a different file, leaving the old
   * data behind.
   */
  public static String dbName = "synonymantonymwithquiz.db";

  public static String dropWordTable = "DROP TABLE IF EXISTS wordwithmeaning";
  public static String dropCatQuizTable = "DROP TABLE IF EXISTS catquiz";
  public static String dropQuizTable = "DROP TABLE IF EXISTS quiz";
  public static String dropDeveloperTable = "DROP TABLE IF EXISTS developer_info";
  public static String dropUserResponseTable = "DROP TABLE IF EXISTS userresponse";

  /**
   * No column is a primary key and _id is a plain INT. Inserting the same _id twice therefore
   * stores two rows rather than failing or replacing the first.
   */
  public static String createWordTable = "CREATE TABLE wordwithmeaning (_id INT  , word TEXT, hindi TEXT, synonym TEXT, antonym TEXT )";
  public static String createCatQuizTable = "CREATE TABLE catquiz (_id INT  , quizno TEXT, wordstaken TEXT )";
  /**
   * catid links a question to catquiz._id, and getQuizQuestions filters on it.
   */
  public static String createQuizTable = "CREATE TABLE quiz (catid INT  , _id INT, question TEXT, answer TEXT, opta TEXT, optb TEXT, optc TEXT, optd TEXT, explanation TEXT )";
  public static String createDeveloperTable = "CREATE TABLE developer_info (_id INT  , developer TEXT )";
  /**
   * The leading space does not matter to SQLite. Each row keeps its own copy of the question and
   * options next to the user's choice, so it can be read back without joining quiz.
   */
  public static String createUserResponseTable = " CREATE TABLE userresponse (_id INT  , question TEXT, answer TEXT, opta TEXT, optb TEXT, optc TEXT, optd TEXT, useranswer TEXT, explanation TEXT )";

  public QuizDbHelper(Context context) {
    // Version 2: when a device holds a lower version, onUpgrade drops and recreates every table,
    // saved responses included.
    super(context, dbName, null, 2);
  }

  //******* Fill Words Array for Recycler View *******//
  public List<WordEntry> getAllWords() {
    List<WordEntry> words = new ArrayList<WordEntry>();

    // Rows come back sorted by the word column, and an empty table gives an empty list.
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery("Select * from wordwithmeaning order by word ;", null);

    if(cursor != null)
      Log.d("Error", "Data Not Fetched");

    // moveToNext returns false once it passes the last row, so an empty result skips the loop.
    while (cursor.moveToNext()) {
      WordEntry word = new WordEntry();
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
      // createWordTable must keep these column names.
      int id = (cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
      String name = cursor.getString(cursor.getColumnIndexOrThrow("word"));
      String hindi = cursor.getString(cursor.getColumnIndexOrThrow("hindi"));
      String synonym = cursor.getString(cursor.getColumnIndexOrThrow("synonym"));
      String antonym = cursor.getString(cursor.getColumnIndexOrThrow("antonym"));
      word.setId(id);
      word.setWord(name);
      word.setHindi(hindi);
      word.setSynonym(synonym);
      word.setAntonym(antonym);
      words.add(word);
    }
    cursor.close();
    // Each call opens and closes its own database handle, so no connection stays open between
    // reads.
    db.close();

    return words;
  }


  //******* Fill Quiz Array for a category *******//
  public List<QuizQuestion> getQuizQuestions(int quizNo) {
    List<QuizQuestion> questions = new ArrayList<QuizQuestion>();

    SQLiteDatabase db = this.getReadableDatabase();
    // quizNo is an int, so concatenating it puts plain digits into the SQL; for example, 3 gives
    // where catid = 3. There is no ORDER BY, so SQLite chooses the row order.
    Cursor cursor = db.rawQuery("Select * from quiz where catid = " + quizNo + " ;", null);

    if(cursor != null)
      Log.d("Error", "Data Not Fetched");

    while (cursor.moveToNext()) {
      QuizQuestion question = new QuizQuestion();
      int catId = (cursor.getInt(cursor.getColumnIndexOrThrow("catid")));
      int id = (cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
      String ques = cursor.getString(cursor.getColumnIndexOrThrow("question"));
      String ans = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
      String a = cursor.getString(cursor.getColumnIndexOrThrow("opta"));
      String b = cursor.getString(cursor.getColumnIndexOrThrow("optb"));
      String c = cursor.getString(cursor.getColumnIndexOrThrow("optc"));
      String d = cursor.getString(cursor.getColumnIndexOrThrow("optd"));
      String exp = cursor.getString(cursor.getColumnIndexOrThrow("explanation"));
      question.setCatId(catId);
      question.setId(id);
      question.setQuestion(ques);
      question.setAnswer(ans);
      question.setOptionA(a);
      question.setOptionB(b);
      question.setOptionC(c);
      question.setOptionD(d);
      question.setExplanation(exp);
      questions.add(question);
    }
    cursor.close();
    db.close();

    return questions;
  }

  public void insertQuiz(int catid, int id, String question, String answer, String optionA, String optionB, String optionC, String optionD, String explanation) {

    // Counts insertions across the app through GlobalState's static counter; the count is not
    // stored in the database.
    GlobalState globalState = new GlobalState();
    int counter = globalState.getCounter();
    globalState.setCounter(counter + 1);

    SQLiteDatabase database = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("catid", catid);
    values.put("_id", id);
    values.put("question", question);
    values.put("answer", answer);
    values.put("opta", optionA);
    values.put("optb", optionB);
    values.put("optc", optionC);
    values.put("optd", optionD);
    values.put("explanation", explanation);

    String table = "quiz";
    // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing, and the result
    // is not checked here.
    database.insert(table, null, values);
    database.close();
  }

  public void insertDeveloper(int id, String developer) {

    GlobalState globalState = new GlobalState();
    int counter = globalState.getCounter();
    globalState.setCounter(counter + 1);

    SQLiteDatabase database = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("_id", id);
    values.put("developer", developer);
    String table = "developer_info";
    database.insert(table, null, values);
    database.close();
  }

  public void insertCatQuiz(int id, String quizNo, String wordsTaken) {

    GlobalState globalState = new GlobalState();
    int counter = globalState.getCounter();
    globalState.setCounter(counter + 1);

    SQLiteDatabase database = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("_id", id);
    values.put("quizno", quizNo);
    values.put("wordstaken", wordsTaken);

    String table = "catquiz";
    database.insert(table, null, values);
    database.close();
  }

  /**
   * UpdateData.fetchWords calls this once per JSON element, so a download of n words opens and
   * closes the database n times.
   */
  public void insertWord(int id, String name, String hindi, String synonym, String antonym) {

    GlobalState globalState = new GlobalState();
    int counter = globalState.getCounter();
    globalState.setCounter(counter + 1);

    SQLiteDatabase database = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("_id", id);
    values.put("word", name);
    values.put("hindi", hindi);
    values.put("synonym", synonym);
    values.put("antonym", antonym);

    String table = "wordwithmeaning";
    database.insert(table, null, values);
    database.close();
  }

  //******* Store a user response *******//

  public void insertUserResponse(int id, String question, String answer, String optionA, String optionB, String optionC, String optionD, String userAnswer, String explanation) {

    // Unlike the content inserts, this leaves GlobalState's counter unchanged.
    SQLiteDatabase database = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("_id", id);
    values.put("question", question);
    values.put("answer", answer);
    values.put("opta", optionA);
    values.put("optb", optionB);
    values.put("optc", optionC);
    values.put("optd", optionD);
    values.put("useranswer", userAnswer);
    values.put("explanation", explanation);
    String table = "userresponse";
    database.insert(table, null, values);
    database.close();

  }


  public List<CatQuiz> getCatQuizzes() {
    List<CatQuiz> catQuizzes = new ArrayList<CatQuiz>();

    SQLiteDatabase db = this.getReadableDatabase();
    // Ordered by the numeric _id, so categories come back as 1, 2, 10 rather than in text order.
    Cursor cursor = db.rawQuery("Select * from catquiz order by _id ;", null);

    if(cursor != null)
      Log.d("Error", "Data Not Fetched");

    while (cursor.moveToNext()) {
      CatQuiz catQuiz = new CatQuiz();
      int id = (cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
      String quizNo = cursor.getString(cursor.getColumnIndexOrThrow("quizno"));
      String wordsTaken = cursor.getString(cursor.getColumnIndexOrThrow("wordstaken"));
      catQuiz.setId(id);
      catQuiz.setQuizNo(quizNo);
      catQuiz.setWordsTaken(wordsTaken);
      catQuizzes.add(catQuiz);
    }
    cursor.close();
    db.close();

    return catQuizzes;
  }

  public List<AnswerRecord> getUserResponses() {
    List<AnswerRecord> answers = new ArrayList<AnswerRecord>();

    SQLiteDatabase db = this.getReadableDatabase();
    // Has no filter, so every stored response comes back, in the order SQLite yields them.
    Cursor cursor = db.rawQuery("Select * from userresponse ;", null);

    if(cursor != null)
      Log.d("Error", "Data Not Fetched");

    while (cursor.moveToNext()) {
      AnswerRecord answerRecord = new AnswerRecord();
      int id = (cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
      String question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
      String answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
      String optionA = cursor.getString(cursor.getColumnIndexOrThrow("opta"));
      String optionB = cursor.getString(cursor.getColumnIndexOrThrow("optb"));
      String optionC = cursor.getString(cursor.getColumnIndexOrThrow("optc"));
      String optionD = cursor.getString(cursor.getColumnIndexOrThrow("optd"));
      String userAnswer = cursor.getString(cursor.getColumnIndexOrThrow("useranswer"));
      String explanation = cursor.getString(cursor.getColumnIndexOrThrow("explanation"));
      answerRecord.setId(id);
      answerRecord.setQuestion(question);
      answerRecord.setAnswer(answer);
      answerRecord.setOptionA(optionA);
      answerRecord.setOptionB(optionB);
      answerRecord.setOptionC(optionC);
      answerRecord.setOptionD(optionD);
      answerRecord.setUserAnswer(userAnswer);
      answerRecord.setExplanation(explanation);
      answers.add(answerRecord);
    }
    cursor.close();
    db.close();

    return answers;
  }

  public void clearUserResponses(){

    SQLiteDatabase db = this.getWritableDatabase();
    // Removes every saved response but keeps the table.
    String clearDBQuery = "delete from userresponse";
    db.execSQL(clearDBQuery);
    db.close();
  }

  public void clearContent(){

    // Empties the four tables that the download refills and leaves userresponse untouched. Each
    // delete runs on its own with no wrapping transaction, so an exception midway leaves the
    // earlier tables empty and the later ones intact.
    SQLiteDatabase db = this.getWritableDatabase();
    String clearQuizQuery = "delete from quiz";
    String clearCatQuizQuery = "delete from catquiz";
    String clearWordsQuery = "delete from wordwithmeaning";
    String clearDeveloperQuery = "delete from developer_info";
    db.execSQL(clearQuizQuery);
    db.execSQL(clearCatQuizQuery);
    db.execSQL(clearWordsQuery);
    db.execSQL(clearDeveloperQuery);
    db.close();
  }

  public String getDeveloper() {

    // Starts as the empty string, which is what gets returned when no row has _id 1.
    String developer = "";
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery("Select developer from developer_info where _id =1;", null);

    // Duplicate _id values are possible, so several rows may match; the loop keeps the last one it
    // reads.
    while (cursor.moveToNext()) {

      developer = cursor.getString(cursor.getColumnIndexOrThrow("developer"));

    }
    cursor.close();
    db.close();

    return developer;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(createWordTable);
    db.execSQL(createCatQuizTable);
    db.execSQL(createQuizTable);
    db.execSQL(createDeveloperTable);
    db.execSQL(createUserResponseTable);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL(dropWordTable);
    db.execSQL(dropCatQuizTable);
    db.execSQL(dropQuizTable);
    db.execSQL(dropDeveloperTable);
    db.execSQL(dropUserResponseTable);
    onCreate(db);
  }

}
