/*
 * Builds a 24 by 24 dp vector image from a single path made of two closed contours: a large outer
 * outline with a lobe at the bottom, and a smaller outline nested inside it. The image is built on
 * the first read of NotificationOutlined24. It is stored in a file-private variable that every
 * later read returns.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * File-private, so its name does not clash with the same-named cache in the other icon files of
 * this package.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.NotificationOutlined24: ImageVector
    get() = cachedIcon ?: 24.dp.let { size ->
        ImageVector.Builder(
            "NotificationOutlined24",
            size,
            size,
            24f,
            24f,
        ).apply {
            // path: `M18.8702 8.91C18.8702 5.9517 16.9729 3.4178 14.3342 2.4642C13.8489 1.6969 12.993 1.19 12.0201 1.19C11.0485 1.19 10.1935 1.6955 9.7078 2.4611C7.0641 3.4108 5.1702 5.9418 5.1702 8.91V11.8C5.1702 12.3373 4.9954 12.9617 4.721 13.4233L4.7201 13.4247L3.572 15.3316C2.6089 16.9323 3.3408 18.9071 5.1077 19.5051L5.1109 19.5062C6.5048 19.9719 7.933 20.2929 9.3742 20.4691C9.8803 21.418 10.8851 22.06 12.0202 22.06C13.1622 22.06 14.1606 21.4132 14.667 20.4678C16.1041 20.2914 17.5282 19.971 18.9183 19.5066C20.6476 18.9341 21.3974 16.8965 20.4591 15.3327L19.313 13.4291C19.0458 12.9608 18.8702 12.3401 18.8702 11.8V8.91ZM12.0202 3.76C9.1797 3.76 6.8702 6.0694 6.8702 8.91V11.8C6.8702 12.6413 6.611 13.5728 6.1803 14.2953L6.1784 14.2984L5.0285 16.2082C4.6163 16.8936 4.8963 17.6382 5.6514 17.8944C9.786 19.2754 14.2463 19.2752 18.3809 17.8938L18.3834 17.893C19.0731 17.665 19.3828 16.8433 19.0015 16.2075L17.8479 14.2916L17.844 14.2848C17.426 13.5604 17.1702 12.637 17.1702 11.8V8.91C17.1702 6.0795 14.8508 3.76 12.0202 3.76Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.NonZero,
                strokeLineMiter = 4f,
            ) {
                // The outer contour starts on the right edge at (18.8702, 8.91). It climbs over
                // the top near y 1.19, runs down the left side and comes back along the bottom to
                // close where it began.
                moveTo(18.8702f, 8.91f)
                curveTo(18.8702f, 5.9517f, 16.9729f, 3.4178f, 14.3342f, 2.4642f)
                curveTo(13.8489f, 1.6969f, 12.993f, 1.19f, 12.0201f, 1.19f)
                curveTo(11.0485f, 1.19f, 10.1935f, 1.6955f, 9.7078f, 2.4611f)
                curveTo(7.0641f, 3.4108f, 5.1702f, 5.9418f, 5.1702f, 8.91f)
                verticalLineTo(11.8f)
                curveTo(5.1702f, 12.3373f, 4.9954f, 12.9617f, 4.721f, 13.4233f)
                // A step of about 0.0017 units that carries the edge from the end of the curve
                // onto the straight run down to (3.572, 15.3316).
                lineTo(4.7201f, 13.4247f)
                lineTo(3.572f, 15.3316f)
                curveTo(2.6089f, 16.9323f, 3.3408f, 18.9071f, 5.1077f, 19.5051f)
                lineTo(5.1109f, 19.5062f)
                // These three curves form the bottom lobe. It bulges from y 20.47 down to 22.06,
                // between x 9.37 and 14.67, below the rest of the outline.
                curveTo(6.5048f, 19.9719f, 7.933f, 20.2929f, 9.3742f, 20.4691f)
                curveTo(9.8803f, 21.418f, 10.8851f, 22.06f, 12.0202f, 22.06f)
                curveTo(13.1622f, 22.06f, 14.1606f, 21.4132f, 14.667f, 20.4678f)
                curveTo(16.1041f, 20.2914f, 17.5282f, 19.971f, 18.9183f, 19.5066f)
                curveTo(20.6476f, 18.9341f, 21.3974f, 16.8965f, 20.4591f, 15.3327f)
                lineTo(19.313f, 13.4291f)
                curveTo(19.0458f, 12.9608f, 18.8702f, 12.3401f, 18.8702f, 11.8f)
                verticalLineTo(8.91f)
                close()
                // The inner contour starts at its top (12.0202, 3.76), 2.57 units below the outer
                // top point. Its sides at x 6.8702 and 17.1702 sit 1.7 units inside the outer
                // sides at 5.1702 and 18.8702. The curve from (5.6514, 17.8944) to (18.3809,
                // 17.8938) forms its nearly flat bottom edge.
                moveTo(12.0202f, 3.76f)
                curveTo(9.1797f, 3.76f, 6.8702f, 6.0694f, 6.8702f, 8.91f)
                verticalLineTo(11.8f)
                curveTo(6.8702f, 12.6413f, 6.611f, 13.5728f, 6.1803f, 14.2953f)
                lineTo(6.1784f, 14.2984f)
                lineTo(5.0285f, 16.2082f)
                curveTo(4.6163f, 16.8936f, 4.8963f, 17.6382f, 5.6514f, 17.8944f)
                curveTo(9.786f, 19.2754f, 14.2463f, 19.2752f, 18.3809f, 17.8938f)
                lineTo(18.3834f, 17.893f)
                curveTo(19.0731f, 17.665f, 19.3828f, 16.8433f, 19.0015f, 16.2075f)
                lineTo(17.8479f, 14.2916f)
                lineTo(17.844f, 14.2848f)
                curveTo(17.426f, 13.5604f, 17.1702f, 12.637f, 17.1702f, 11.8f)
                verticalLineTo(8.91f)
                curveTo(17.1702f, 6.0795f, 14.8508f, 3.76f, 12.0202f, 3.76f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
