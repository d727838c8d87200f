package ru.talneren.superdom.data.http.items;

/**
 * A question with its answer; opened tells whether the answer is expanded on screen.
 */
public class FaqItem {

    public String question;
    public String answer;
    public boolean opened = false;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
