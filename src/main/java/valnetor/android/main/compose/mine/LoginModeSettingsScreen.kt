/*
 * Renders a login-mode settings screen: a top bar with a back icon and title, then a list of two
 * selectable cards. Each card shows a title, a description, a check indicator and an illustration.
 * SettingsContent keeps the selected index in remembered state and gives each LoginModeOptionRow
 * its own selected flag and a click callback that writes that index back. A tap therefore updates
 * the state, and the row that was selected and the row that now is both recompose. Inside a row,
 * the whole card takes the click, but the press ripple is drawn only around the check icon.
 */
@file:JvmName("LoginModeSettingsScreen")

package valnetor.android.main.compose.mine

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import valnetor.android.main.compose.R

/**
 * 登录模式设置。
 */
@Composable
@JvmName("showSettingsContent")
fun SettingsContent(
    onBack: () -> Unit = {},
    selectedDefault: Int = 0
) {
    // These three lists are indexed in parallel by the row index, so each needs at least as many
    // entries as the fixed count passed to items.
    val titles = listOf("本机号码一键登录", "刷脸登录")
    val desc = listOf("流程顺畅，符合用户习惯", "节约成本，免费登录")
    val icons = listOf(
        R.mipmap.main_compose_img_login_by_mobile_num,
        R.mipmap.main_compose_img_login_by_face_detect
    )
    // The state starts at selectedDefault and survives recomposition, but later changes to
    // selectedDefault are ignored. A value outside 0..1 leaves no row selected until the user taps
    // one.
    val selected = remember { mutableStateOf(selectedDefault) }
    Column {
        TopBarWithBack(onBack)
        LazyColumn(
            modifier = Modifier.fillMaxSize().selectableGroup(),
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 20.dp)
        ) {
            // For example, tapping row 1 sets selected to 1, so row 0 recomposes with selected
            // false and row 1 with selected true.
            items(2) { index ->
                val isSelected = index == selected.value
                // Only rows after the first get 28 dp of top padding, so there is space between
                // the cards but no gap before the first one.
                LoginModeOptionRow(
                    title = titles[index],
                    description = desc[index],
                    iconRes = icons[index],
                    selected = isSelected,
                    modifier = if (index > 0) Modifier.padding(top = 28.dp) else Modifier,
                    onClick = { selected.value = index }
                )
            }
        }
    }
}

/**
 * Wraps the screen in a theme whose primary colour, 0xFF2288FF, is the colour that the text of the
 * selected row animates to.
 */
@Composable
private fun SettingsPreview() {
    MaterialTheme(colors = MaterialTheme.colors.copy(primary = Color(0xFF2288FF))) {
        SettingsContent()
    }
}

/**
 * 可选中的登录方式卡片：整张卡片响应点击，水波纹只显示在勾选图标上。
 */
@Composable
private fun LoginModeOptionRow(
    title: String,
    description: String,
    @DrawableRes iconRes: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // One interaction source feeds both the card's selectable and the icon Box's indication, so a
    // press anywhere on the card ripples only on the check icon.
    val interactionSource = remember { MutableInteractionSource() }
    // Setting indication to null removes the default ripple over the whole rounded surface.
    // Presses still reach the shared interaction source.
    Surface(
        modifier = modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        shape = RoundedCornerShape(20.dp),
        color = Color(0xFFF8F8F8),
        contentColor = Color.Unspecified
    ) {
        // This local helper draws a 28 dp icon with an Unspecified tint, so the drawable keeps its
        // own colours.
        @Composable
        fun drawIcon(@DrawableRes icon: Int) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "check indicator",
                modifier = Modifier.size(28.dp),
                tint = Color.Unspecified
            )
        }

        Column {
            Spacer(modifier = Modifier.height(24.dp))
            Row {
                // The spacer's width is 5.8% of the row's available width, for example about 19 dp
                // on a 330 dp row. The matching spacer after the icon keeps the side margins
                // equal.
                Spacer(modifier = Modifier.fillMaxWidth(0.058f))
                // Weight 1 gives the text column all the width left after the spacers and icon, so
                // long text is ellipsized instead of pushing the icon out.
                Column(modifier = Modifier.weight(1f)) {
                    val primary = MaterialTheme.colors.primary
                    // Both colours animate between the theme primary and fixed greys whenever
                    // selected flips.
                    val titleColor by animateColorAsState(if (selected) primary else Color(0xFF333333))
                    val descriptionColor by animateColorAsState(if (selected) primary else Color(0xFF666666))
                    Text(
                        text = title,
                        color = titleColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The minimum height of 20 dp keeps the description line at a steady height,
                    // with the text centred inside it.
                    Box(modifier = Modifier.heightIn(min = 20.dp)) {
                        Text(
                            text = description,
                            modifier = Modifier.align(Alignment.Center),
                            color = descriptionColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The ripple is unbounded with a 24 dp radius, so it spreads past the 28 dp icon's
                // bounds. It reacts to presses on the whole card through the shared source.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .indication(interactionSource, rememberRipple(bounded = false, radius = 24.dp))
                ) {
                    // The unchecked icon is always drawn. The checked icon fades in on top of it
                    // when the row is selected and fades out when it is not.
                    drawIcon(R.drawable.main_compose_ic_unchecked)
                    androidx.compose.animation.AnimatedVisibility(visible = selected, enter = fadeIn(), exit = fadeOut()) {
                        drawIcon(R.drawable.main_compose_ic_checked)
                    }
                }
                Spacer(modifier = Modifier.fillMaxWidth(0.058f))
            }
            Spacer(modifier = Modifier.height(1.dp))
            // 预览模式下直接加载资源，运行时通过 Coil 加载
            val painter: Painter = if (LocalInspectionMode.current) {
                painterResource(iconRes)
            } else {
                rememberImagePainter(iconRes)
            }
            // The aspect ratio fixes width to height, so a 330 dp wide card gets an image about
            // 191 dp tall.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1.725f)
            )
        }
    }
}

@Composable
private fun TopBarWithBack(onBack: () -> Unit = {}) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                // 顶部让出状态栏高度
                .composed {
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.statusBars,
                            applyTop = true
                        )
                    )
                }
                .padding(horizontal = 15.dp)
                .height(44.dp)
        ) {
            // Only the back icon is clickable. Its unbounded 20 dp ripple stays centred on the 21
            // dp icon.
            Icon(
                painter = painterResource(R.drawable.main_compose_home_as_up_indicator),
                contentDescription = "back",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(21.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = false, radius = 20.dp),
                        onClick = onBack
                    )
            )
            // The title is centred in the full-width Box, independent of where the back icon sits.
            Text(
                text = "默认登录设置",
                modifier = Modifier.align(Alignment.Center),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
