#!/usr/bin/env bash
# Builds the resource package with Debian's aapt (aapt1): unpacks the AARs (classes onto the class paths,
# res as overlays), makes library res readable for aapt1, packages src/main/res + assets into target/app.ap_
# and writes the library R classes. The program's own R (src/main/java) keeps its pinned numbers.
# usage: aapt.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; framework=$3
aar=$out/aar; gen=$out/generated-sources/aapt
rm -rf "$aar" "$gen"; mkdir -p "$aar" "$gen" "$out/classes" "$out/test-classes"

unpack() { # <aar dir> <classes dir>
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        d=$aar/$(basename "$f" .aar); mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$2"
        done
        [ "$2" = "$out/test-classes" ] && rm -rf "$d/res"
    done
    return 0
}
unpack "$out/aar-files" "$out/classes"
unpack "$out/aar-test-files" "$out/test-classes"

# aapt1 fixes for library res (the program's res is left alone)
for d in "$aar"/*/res; do
    [ -d "$d" ] || continue
    find "$d" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
    find "$d" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
    find "$d" -name '*.xml' \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' -o -path '*/anim*' -o -path '*/transition*' \) \
        -exec sed -i 's#"@id/#"@+id/#g' {} +
done

args=(package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res")
pkgs=()
for d in "$aar"/*/; do
    if [ -d "$d/res" ] && [ -f "$d/AndroidManifest.xml" ]; then
        args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt "${args[@]}" -I "$framework" -J "$gen" ${extra:+--extra-packages "$extra"} -F "$out/app.ap_"
# aapt1 wants attr as the first type; public.xml pins attr to 0x01 and anim to 0x04, swapped back here to R.java's numbers
python3 "$base/arsc_swap.py" "$out/app.ap_" "$gen" 01 04

# androidx.core's ColorStateListInflaterCompat reads the android:lStar index under its aapt2 name
for r in $(grep -rl 'ColorStateListItem_lStar = ' "$gen" || true); do
    n=$(sed -n 's/.*ColorStateListItem_lStar = \([0-9]*\);.*/\1/p' "$r" | head -1)
    sed -i "s/\(public static final int ColorStateListItem_lStar = $n;\)/\1 public static final int ColorStateListItem_android_lStar = $n;/" "$r"
done
# R classes that the program keeps by hand (pinned numbers) are not generated twice
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
for p in "$app" com.elsadex.airdefender androidx.lifecycle.runtime; do
    rm -f "$gen/${p//.//}/R.java"
done
