/*
 * Holds one drawing's record: an integer id, a name, a cover string and ten step strings, all set
 * at once through the full constructor and read back through getters, since the class has no
 * setters. Equality and hashing look only at the id, so two instances with the same id but
 * different strings count as equal, for example in a HashSet.
 */
package com.lanvalin.howtodraw.model;

public class Image {

    private int id;
    private String name_draw, cover_draw, image_step_1, image_step_2, image_step_3, image_step_4, image_step_5, image_step_6,
    image_step_7, image_step_8, image_step_9, image_step_10;

    /**
     * Leaves id at 0 and every string null, and with no setters these values never change
     * afterwards.
     */
    public Image() {
    }

    /**
     * Every argument after id is a String, so passing two steps in swapped order compiles and
     * silently misorders them.
     */
    public Image(int id, String name_draw, String cover_draw, String image_step_1, String image_step_2, String image_step_3,
                 String image_step_4, String image_step_5, String image_step_6, String image_step_7, String image_step_8,
                 String image_step_9, String image_step_10) {
        this.id = id;
        this.name_draw = name_draw;
        this.cover_draw = cover_draw;
        this.image_step_1 = image_step_1;
        this.image_step_2 = image_step_2;
        this.image_step_3 = image_step_3;
        this.image_step_4 = image_step_4;
        this.image_step_5 = image_step_5;
        this.image_step_6 = image_step_6;
        this.image_step_7 = image_step_7;
        this.image_step_8 = image_step_8;
        this.image_step_9 = image_step_9;
        this.image_step_10 = image_step_10;
    }

    public int getId() {

        return id;
    }
    public String getName_draw() {
        return name_draw;
    }

    public String getCover_draw() {
        return cover_draw;
    }

    public String getImage_step_1() {
        return image_step_1;
    }

    public String getImage_step_2() {
        return image_step_2;
    }

    public String getImage_step_3() { return image_step_3; }

    public String getImage_step_4() { return image_step_4; }

    public String getImage_step_5() { return image_step_5; }

    public String getImage_step_6() { return image_step_6; }

    public String getImage_step_7() { return image_step_7; }

    public String getImage_step_8() { return image_step_8; }

    public String getImage_step_9() { return image_step_9; }

    public String getImage_step_10() { return image_step_10; }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Yields 31 + id, so id 5 gives 36; this agrees with equals, because both depend on id
        // alone.
        result = prime * result+ id;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain Image, even with the same id.
        if (getClass() != obj.getClass())
            return false;
        Image other = (Image) obj;
        if (id != other.id)
            return false;
        return true;

    }

}
