/*
 * Represents one phrase row: its id, the phrase text, its meaning, a favorite flag kept as a
 * string and an audio resource name. The expanded field records whether the row's details are open
 * in the list, and equality compares ids only.
 */
package app.dictionary;

public final class Phrase {
    public final int id;
    public final String word;
    public final String meaning;
    public String favorite;
    public final String audioName;
    public boolean expanded;

    public Phrase(int id, String word, String meaning, String favorite, String audioName) {
        this.id = id;
        this.word = word;
        this.meaning = meaning;
        this.favorite = favorite;
        this.audioName = audioName;
        this.expanded = false;
    }

    @Override
    public final boolean equals(Object obj) {
        return this.id == ((Phrase) obj).id;
    }
}
