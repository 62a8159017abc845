/*
 * Connects the user profile screen's layout to its activity. The constructor finds each view by
 * id, casts it to the field's type and assigns it. For clickable views it also attaches a
 * debouncing listener that forwards to the activity's onViewClicked or setClick, and keeps the
 * view in a private field so unbind can remove that listener. unbind reverses all of this once: it
 * nulls the activity's view fields, detaches each listener and drops the kept views, and a second
 * call throws.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserMainActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, which sets it to null to mark the binding as cleared.
	 */
	private UserMainActivity target;

	/**
	 * This field and the eight like it below each hold one view that got a click listener here, so
	 * unbind can set that listener back to null.
	 */
	private View view7f0902a4;

	private View view7f090574;

	private View view7f090270;

	private View view7f0905a2;

	private View view7f09010b;

	private View view7f0905b3;

	private View view7f0902aa;

	private View view7f0905cc;

	private View view7f090588;

	public UserMainActivity_ViewBinding(UserMainActivity target) {
		// Roots the lookups at the window's decor view, so setContentView must have run before
		// this constructor.
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * target is final because the anonymous listeners below capture it and call its handlers when
	 * clicked.
	 */
	public UserMainActivity_ViewBinding(final UserMainActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent from source, and castView throws when the
		// view is not an ImageView; the description string is the text used in that exception.
		view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
		target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
		view7f0902a4 = view;
		// Clicks go through a debouncing listener, so a rapid second tap is dropped before it
		// reaches onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Like iv_share, tv_add_love, tv_chat, chatVoice and ivVideo all forward to onViewClicked,
		// which must tell them apart by the view it receives.
		view = Utils.findRequiredView(source, R.id.tv_add_love, "field 'tv_add_love' and method 'onViewClicked'");
		target.tv_add_love = Utils.castView(view, R.id.tv_add_love, "field 'tv_add_love'", TextView.class);
		view7f090574 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views with no click handler use findRequiredViewAsType, which does the lookup and the
		// cast in one call.
		target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
		target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
		target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
		target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
		target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
		// viewLine is kept as a plain View, so no cast is needed.
		target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		// The header image forwards to setClick rather than onViewClicked; the activity has two
		// click entry points and each clickable view is wired to exactly one of them.
		view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'setClick'");
		target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
		view7f090270 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
		target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
		target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
		target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
		target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
		target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
		target.tv_common_city = Utils.findRequiredViewAsType(source, R.id.tv_common_city, "field 'tv_common_city'", TextView.class);
		target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", TextView.class);
		target.tv_expect_object = Utils.findRequiredViewAsType(source, R.id.tv_expect_object, "field 'tv_expect_object'", TextView.class);
		target.tv_personal_intro = Utils.findRequiredViewAsType(source, R.id.tv_personal_intro, "field 'tv_personal_intro'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onViewClicked'");
		target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
		view7f0905a2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.chat_voice, "field 'chatVoice' and method 'onViewClicked'");
		target.chatVoice = Utils.castView(view, R.id.chat_voice, "field 'chatVoice'", TextView.class);
		view7f09010b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
		target.ll_real_person = Utils.findRequiredViewAsType(source, R.id.ll_real_person, "field 'll_real_person'", LinearLayout.class);
		target.ll_god = Utils.findRequiredViewAsType(source, R.id.ll_god, "field 'll_god'", LinearLayout.class);
		target.tv_no_pic = Utils.findRequiredViewAsType(source, R.id.tv_no_pic, "field 'tv_no_pic'", TextView.class);
		// tv_dynamics and tv_apply_album join the header and tv_comments in forwarding to
		// setClick.
		view = Utils.findRequiredView(source, R.id.tv_dynamics, "field 'tv_dynamics' and method 'setClick'");
		target.tv_dynamics = Utils.castView(view, R.id.tv_dynamics, "field 'tv_dynamics'", TextView.class);
		view7f0905cc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		target.tv_album_txt = Utils.findRequiredViewAsType(source, R.id.tv_album_txt, "field 'tv_album_txt'", TextView.class);
		target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
		target.ll_apply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'll_apply'", LinearLayout.class);
		target.ll_album_lock = Utils.findRequiredViewAsType(source, R.id.ll_album_lock, "field 'll_album_lock'", LinearLayout.class);
		target.tv_album_lock = Utils.findRequiredViewAsType(source, R.id.tv_album_lock, "field 'tv_album_lock'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_apply_album, "field 'tv_apply_album' and method 'setClick'");
		target.tv_apply_album = Utils.castView(view, R.id.tv_apply_album, "field 'tv_apply_album'", TextView.class);
		view7f090588 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		target.iv_rainbow = Utils.findRequiredViewAsType(source, R.id.iv_rainbow, "field 'iv_rainbow'", ImageView.class);
		target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
		target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
		view7f0902aa = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
		target.recl = Utils.findRequiredViewAsType(source, R.id.recl, "field 'recl'", RelativeLayout.class);
		target.rlvideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlvideo'", RelativeLayout.class);
		target.llyt_video = Utils.findRequiredViewAsType(source, R.id.llyt_video, "field 'llyt_video'", LinearLayout.class);
		// tv_comments is bound for its click only, so no activity field is set; it appears in
		// unbind's listener list but not in its field-clearing list.
		view = Utils.findRequiredView(source, R.id.tv_comments, "method 'setClick'");
		view7f0905b3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		UserMainActivity target = this.target;
		// target is cleared on the first call, so a second unbind fails here instead of touching
		// the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every activity field the constructor set, clickable ones included; tv_comments is
		// absent because it never had a field.
		target.iv_share = null;
		target.tv_add_love = null;
		target.rv_pic = null;
		target.imgBack = null;
		target.rlBack = null;
		target.centerTitle = null;
		target.rightTitle = null;
		target.viewLine = null;
		target.ivHeader = null;
		target.tvCity = null;
		target.tvConstellation = null;
		target.tvDistance = null;
		target.tvOnline = null;
		target.tv_height = null;
		target.tv_weight = null;
		target.tv_common_city = null;
		target.tv_fav = null;
		target.tv_expect_object = null;
		target.tv_personal_intro = null;
		target.tv_chat = null;
		target.chatVoice = null;
		target.tv_tag = null;
		target.ll_real_person = null;
		target.ll_god = null;
		target.tv_no_pic = null;
		target.tv_dynamics = null;
		target.tv_album_txt = null;
		target.ll_user_info = null;
		target.ll_apply = null;
		target.ll_album_lock = null;
		target.tv_album_lock = null;
		target.tv_apply_album = null;
		target.iv_rainbow = null;
		target.iv_vip = null;
		target.ivVideo = null;
		target.iv_pause = null;
		target.recl = null;
		target.rlvideo = null;
		target.llyt_video = null;

		// Each kept view loses its listener before the reference is dropped, because that listener
		// captures target and would otherwise keep calling into the activity after unbind.
		view7f0902a4.setOnClickListener(null);
		view7f0902a4 = null;
		view7f090574.setOnClickListener(null);
		view7f090574 = null;
		view7f090270.setOnClickListener(null);
		view7f090270 = null;
		view7f0905a2.setOnClickListener(null);
		view7f0905a2 = null;
		view7f09010b.setOnClickListener(null);
		view7f09010b = null;
		view7f0905cc.setOnClickListener(null);
		view7f0905cc = null;
		view7f090588.setOnClickListener(null);
		view7f090588 = null;
		view7f0902aa.setOnClickListener(null);
		view7f0902aa = null;
		view7f0905b3.setOnClickListener(null);
		view7f0905b3 = null;
	}
}
