package com.heytap.webpro.score;

/** A trusted domain and its scores: overall and per permission type (1 basic info ... 5 finance). */
public class DomainScoreEntity {
    public String url;
    public int score;
    public int basicInfo;
    public int location;
    public int account;
    public int data;
    public int finance;
}
