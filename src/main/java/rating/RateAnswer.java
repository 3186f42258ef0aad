package rating;

/**
 * The answers of the rate-app dialog, in the order the dialog's callback switches on them
 * (app.work.CallbackLambda kind 10): the first three lead to the next question, then later,
 * already rated, rate now and send feedback.
 */
public enum RateAnswer {
    DO_YOU_LIKE,
    LIKE,
    DISLIKE,
    LATER,
    ALREADY_DONE,
    RATE,
    FEEDBACK
}
