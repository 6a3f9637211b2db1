package com.elsadex.airdefender;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** An empty screen that gives a view model under test its lifecycle. */
public class Screen extends RxAppCompatActivity {
}
