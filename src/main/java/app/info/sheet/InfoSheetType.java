/*
 * Lists, for each info sheet, the string resource ids that InfoBottomSheetFragment.onViewCreated
 * shows. Every entry gives a title id and a body id, which are always shown, plus a header id and
 * four item ids where zero means that view is hidden. The constants hold only ids, so the texts
 * themselves are read from resources when the sheet is displayed.
 */
package app.info.sheet;

public enum InfoSheetType {
    /**
     * Sets the first through fourth items, so with no header this sheet shows the title, the body
     * and four list texts.
     */
    INFO_EMOTIONS(
            0,
            2131886268,
            2131886265,
            0,
            2131886269,
            2131886266,
            0,
            2131886270,
            2131886267
    ),

    /**
     * Title and body only; every optional text is hidden.
     */
    INFO_REACTIONS(
            0,
            2131886250,
            2131886249,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    /**
     * Shows the first and second items but hides the header, third and fourth.
     */
    INFO_CALENDAR(
            0,
            2131886273,
            2131886271,
            0,
            2131886274,
            2131886272,
            0,
            0,
            0
    ),

    INFO_EMOTION_ACTIVITY(
            0,
            2131886252,
            2131886251,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_ADD_OR_EDIT_EMOTION_ACTIVITY(
            0,
            2131886246,
            2131886226,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_EMOTION_ACTIVITY_TRIGGER_INFO(
            0,
            2131886262,
            2131886257,
            0,
            2131886263,
            2131886258,
            0,
            2131886264,
            2131886259
    ),

    INFO_EMOTION_ACTIVITY_PRIMARY_EMOTION_INFO(
            0,
            2131886254,
            2131886253,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_EMOTION_ACTIVITY_SECONDARY_EMOTION_INFO(
            0,
            2131886256,
            2131886255,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    /**
     * The only entry with a nonzero header id, and one of three that fill all four items.
     */
    INFO_ADD_OR_EDIT_EMOTION_REACTION(
            2131886241,
            2131886238,
            2131886229,
            0,
            2131886239,
            2131886230,
            0,
            2131886240,
            2131886231
    ),

    INFO_ADD_OR_EDIT_EMOTION_REACTION_TRIGGER(
            0,
            2131886243,
            2131886242,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    /**
     * Shares its first and second item ids with the two entries after it, so all three sheets show
     * the same pair of list texts under different titles and bodies.
     */
    INFO_ADD_OR_EDIT_EMOTION_REACTION_CATEGORY(
            0,
            2131886234,
            2131886232,
            0,
            2131886235,
            2131886233,
            0,
            0,
            0
    ),

    INFO_ADD_OR_EDIT_EMOTION_PRIMARY_REACTION(
            0,
            2131886228,
            2131886227,
            0,
            2131886235,
            2131886233,
            0,
            0,
            0
    ),

    INFO_ADD_OR_EDIT_EMOTION_SECONDARY_REACTION(
            0,
            2131886245,
            2131886244,
            0,
            2131886235,
            2131886233,
            0,
            0,
            0
    ),

    INFO_ADD_OR_EDIT_EMOTION_REACTION_COMMENT(
            0,
            2131886237,
            2131886236,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_COMMENTS_AND_TRIGGERS_BOTTOM_SHEET(
            0,
            2131886261,
            2131886260,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    /**
     * Title and body use the same id, so the same string appears twice; the next entry has
     * identical ids and so looks the same.
     */
    INFO_EMOTION_DAY_BOTTOM_SHEET(
            0,
            2131886601,
            2131886601,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_DAY_MOOD_BOTTOM_SHEET(
            0,
            2131886601,
            2131886601,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_MOOD_COMMENTS_BOTTOM_SHEET(
            0,
            2131886276,
            2131886275,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_ADD_TODAY_MOOD_BOTTOM_SHEET(
            0,
            2131886284,
            2131886283,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_ADD_TODAY_MOOD_COMMENT_BOTTOM_SHEET(
            0,
            2131886248,
            2131886247,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_ADD_MOOD_SETTINGS_BOTTOM_SHEET(
            0,
            2131886278,
            2131886277,
            0,
            0,
            0,
            0,
            0,
            0
    ),

    INFO_NOTIFICATIONS_BOTTOM_SHEET(
            0,
            2131886281,
            2131886279,
            0,
            2131886282,
            2131886280,
            0,
            0,
            0
    );

    /**
     * Zero is the only value the fragment treats as absent, and only for the header and the four
     * item fields; title and body have no such check.
     */
    public final int headerResId;
    public final int titleResId;
    public final int bodyResId;
    public final int firstItemResId;
    public final int secondItemResId;
    public final int thirdItemResId;
    public final int fourthItemResId;

    /**
     * Arguments are positional, in the order header, title, body, marginResId, first item, second
     * item, pictorialFirstItemResId, third item, fourth item. An entry that swaps two ids shows
     * its text in the wrong view.
     */
    InfoSheetType(
            final int headerResId,
            final int titleResId,
            final int bodyResId,
            final int marginResId,
            final int firstItemResId,
            final int secondItemResId,
            final int pictorialFirstItemResId,
            final int thirdItemResId,
            final int fourthItemResId)
    {
        this.headerResId = headerResId;
        this.titleResId = titleResId;
        this.bodyResId = bodyResId;
        this.firstItemResId = firstItemResId;
        this.secondItemResId = secondItemResId;
        this.thirdItemResId = thirdItemResId;
        this.fourthItemResId = fourthItemResId;
    }
}
