#!/usr/bin/env bash
# Build step run by Maven (generate-sources) with the build folder (target/ unless -Dbuild.dir is given):
#  1. unpacks each AAR that Maven copied to target/aars: classes.jar (and libs/*.jar) into target/classes,
#     res/ into target/aar/<name>/res, rewritten where Debian's aapt v1 cannot read it;
#  2. compiles src/main/res and the AARs' res with aapt: R.java for org.tallemex and the library packages,
#     target/resources.ap_ with src/main/assets, and the test_config.properties through which Robolectric finds them;
#  builds the native stand-ins of stubs/native into target/native;
#  3. copies src/main/java to target/app-src, leaving out the files listed in build/excluded-sources.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar" "$t/generated-sources/r"

# 1. AARs
packages=()
# the framework attributes that the API 29 framework-res knows; newer ones are dropped from the AARs' values
[ -s "$t/framework-attrs.txt" ] || aapt dump resources "$framework" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$t/framework-attrs.txt"
export FRAMEWORK_ATTRS=$t/framework-attrs.txt
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"; done
    if [ -d "$dir/res" ]; then
      # qualifier folders newer than the API 29 framework
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      # <macro> (aapt2 only): its uses are replaced by its value, then it is dropped
      find "$dir/res" -name '*.xml' -print0 | perl -0 -e '
        my @f = <STDIN>; chomp @f; my %m;
        for (@f) { local $/; open my $h, "<", $_; my $s = <$h>; $m{$1} = $2 while $s =~ m{<macro name="([^"]+)">\s*(.*?)\s*</macro>}gs }
        for my $k (keys %m) { 1 while $m{$k} =~ s{\@macro/([\w.]+)}{$m{$1}}g }
        for (@f) { local $/; open my $h, "<", $_; my $s = <$h>; close $h; my $o = $s;
          $s =~ s{\@macro/([\w.]+)}{$m{$1}}g; $s =~ s{"\@id/}{"\@+id/}g unless m{/values[^/]*/}; $s =~ s{<macro\b[^>]*/>}{}g; $s =~ s{<macro\b.*?</macro>}{}gs;
          if ($s ne $o) { open $h, ">", $_; print $h $s; close $h } }'
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        BEGIN { open my $h, "<", $ENV{FRAMEWORK_ATTRS}; local $/ = "\n"; %known = map { chomp; ($_ => 1) } <$h> }
        s{\s*<attr name="android:(\w+)"\s*/>}{ $known{$1} ? $& : "" }ge;
        s{\s*<item name="android:(\w+)"[^>]*>[^<]*</item>}{ $known{$1} ? $& : "" }ge;
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<dimen name="([^"]+)">([\d.]+%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
        # a format on a framework attribute redefines it (constraintlayout android:translationX/Y/Z)
        s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
  fi
done

# 2. resources (the R.java files that the first commit ships are not generated again)
shipped="androidx.recyclerview com.android.billingclient net.elvifen.mapwrapper org.tallemex.api"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vxF -f <(tr ' ' '\n' <<<"$shipped") | paste -sd: -)
resargs=(-S "$root/src/main/res")
for dir in "$t"/aar/*/; do [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resargs+=(-S "$dir/res"); done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  "${resargs[@]}" -A "$root/src/main/assets" -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra"
# attr gets the type id of the shipped androidx/recyclerview/R.java (0x7f04); aapt v1 can only give it 0x7f01
python3 "$root/build/swap_attr_type.py" "$t/resources.ap_" "$t/generated-sources/r"
# androidx.core reads ColorStateListItem_android_lStar (API 31, unknown to the API 29 framework-res, so dropped
# above): it gets the index of the ColorStateListItem's app:lStar
find "$t/generated-sources/r" -name R.java -print0 | xargs -0 perl -pi -e \
  's{^(\s*public static final int )ColorStateListItem_lStar = (\d+);}{$&\n$1ColorStateListItem_android_lStar = $2;}'
# the R classes are compiled here, before Kotlin, and reach it as classes
find "$t/generated-sources/r" -name R.java > "$t/r-sources.txt"
javac -nowarn -source 8 -target 8 -d "$t/classes" @"$t/r-sources.txt" 2>&1 | grep -v '^warning: \[options\]\|^1 warning' || true
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=org.tallemex
EOF

# the native library stand-ins (stubs/native), found through java.library.path
[ -f stubs/native/build.sh ] && bash stubs/native/build.sh "$t/native"

# 3. sources in the build
mkdir -p "$t/app-src"
excluded=${2:-$root/build/excluded-sources.txt}
( cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' ) | sort > "$t/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$excluded" | sort > "$t/excluded.txt" || true
comm -23 "$t/all-sources.txt" "$t/excluded.txt" > "$t/included.txt"
( cd "$t/app-src" && find . -type f | sed 's|^\./||' | sort ) | comm -23 - "$t/included.txt" | (cd "$t/app-src" && xargs -r rm -f)
while read -r f; do
  if [ ! -f "$t/app-src/$f" ] || ! cmp -s "src/main/java/$f" "$t/app-src/$f"; then
    mkdir -p "$t/app-src/$(dirname "$f")"; cp -p "src/main/java/$f" "$t/app-src/$f"
  fi
done < "$t/included.txt"
echo "prepare: $(wc -l < "$t/included.txt") source files in the build, $(wc -l < "$t/excluded.txt") left out"
