/*
 * Plain data holder for one recipe, used both as the database value type and as the shape handed
 * between screens. The database client fills it through the no-argument constructor and the getter
 * and setter pairs, so renaming a property here breaks its match with the stored field name.
 * Absent counters stay zero and absent text fields stay null.
 */
package com.selreno.tastyrecipies.Others;

/**
 * One recipe as the database stores it; link is the id of its YouTube video.
 */
public class Today {
    private String name, descrip, ingred, direction, discuss, servings, link;
    private int views, likes, shares, comments;

    /**
     * Required by the database client to build instances from snapshots.
     */
    public Today() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescrip() { return descrip; }
    public void setDescrip(String descrip) { this.descrip = descrip; }
    public String getIngred() { return ingred; }
    public void setIngred(String ingred) { this.ingred = ingred; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public String getDiscuss() { return discuss; }
    public void setDiscuss(String discuss) { this.discuss = discuss; }
    public String getServings() { return servings; }
    public void setServings(String servings) { this.servings = servings; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public int getViews() { return views; }
    public void setViews(int views) { this.views = views; }
    public int getLikes() { return likes; }
    public void setLikes(int likes) { this.likes = likes; }
    public int getShares() { return shares; }
    public void setShares(int shares) { this.shares = shares; }
    public int getComments() { return comments; }
    public void setComments(int comments) { this.comments = comments; }
}
