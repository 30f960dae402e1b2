// Stand-in for XUpdate's PromptEntity (com.xuexiang.xupdate.entity): handed to the prompter; the app's prompter reads nothing from it.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
