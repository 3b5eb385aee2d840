#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes or target/test-classes, res for aapt)
# and runs Debian's aapt to make the app's R and the resource apk that Robolectric loads.
set -euo pipefail
framework_res="$1"
target=target
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar file, destination folder
    mkdir -p "$2"
    (cd "$2" && jar xf "$1")
}

res_args=()
packages=()
for aar in $(cd "$target/aars/main" && find . -name '*.aar' | sort); do
    dir="$target/aar/${aar%.aar}"
    [ -d "$dir" ] || unpack "$PWD/$target/aars/main/$aar" "$dir"
    (cd "$target/classes" && for jar in "$OLDPWD/$dir/classes.jar" "$OLDPWD/$dir"/libs/*.jar; do
        [ -f "$jar" ] && jar xf "$jar"; done; rm -rf META-INF)
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $(cd "$target/aars/test" && find . -name '*.aar' | sort); do
    [ -f "$target/aars/main/$aar" ] && continue
    dir="$target/aar-test/${aar%.aar}"
    [ -d "$dir" ] || unpack "$PWD/$target/aars/test/$aar" "$dir"
    (cd "$target/test-classes" && jar xf "$OLDPWD/$dir/classes.jar" && rm -rf META-INF)
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$framework_res" -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$extra"
