package com.gardatec.store.activity;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class ChattingActivity extends BaseActivity {
}
