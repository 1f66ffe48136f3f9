package com.tg.cten.bean;

/**
 * 用户资料中的字典项
 */
public class Dicts {
}
